package atl.scsi;

/**
 * One SCSI command of a device. Е prepares the request from the command's inputs, Ъ executes it on the device,
 * Й tells whether it finished and Н how it ended: 0 success, 2 command error, 3 no communication with the device,
 * 4 check condition, with the sense key, ASC and ASCQ in Щ, Б and К. After a success У turns the returned text
 * into the command's data, Л.
 */
public abstract class cd
{
  /**
   * The device the command belongs to.
   */
  ud owner;

  String name=new String();
  String key=new String();

  boolean finished=false;
  int code=-1;
  String message=new String();
  Object data=null;

  String senseKey=new String();
  String asc=new String();
  String ascq=new String();

  public abstract void Е();

  public abstract void Ъ();

  public abstract void У();

  public boolean Й()
  {
    return finished;
  }

  public int Н()
  {
    return code;
  }

  public String О()
  {
    return message;
  }

  public Object Л()
  {
    return data;
  }

  public void Ц(Object data)
  {
    this.data=data;
  }

  /**
   * The command's name, for messages.
   */
  public String Р()
  {
    return name;
  }

  /**
   * The key of the command's sense table: sense data is looked up in the bundles
   * atl.resources.sensedata.<key>.sense<sense key>.
   */
  public String Ш()
  {
    return key;
  }

  public String Щ()
  {
    return senseKey;
  }

  public String Б()
  {
    return asc;
  }

  public String К()
  {
    return ascq;
  }

  public void ў(String name)
  {
    this.name=name;
  }

  public void ѣ(String key)
  {
    this.key=key;
  }
}
