package atl.scsi;

/**
 * One SCSI command of a device. prepare prepares the request from the command's inputs, execute executes it
 * on the device, isFinished tells whether it finished and getCompletionCode how it ended: 0 success, 2
 * command error, 3 no communication with the device, 4 check condition, with the sense key, ASC and ASCQ in
 * getSenseKey, getAsc and getAscq. After a success parseOutput turns the returned text into the command's
 * data, getData.
 */
public abstract class ScsiCommand
{
  /**
   * The device the command belongs to.
   */
  ScsiDevice owner;

  String name=new String();
  String key=new String();

  boolean finished=false;
  int code=-1;
  String message=new String();
  Object data=null;

  String senseKey=new String();
  String asc=new String();
  String ascq=new String();

  public abstract void prepare();

  public abstract void execute();

  public abstract void parseOutput();

  public boolean isFinished()
  {
    return finished;
  }

  public int getCompletionCode()
  {
    return code;
  }

  public String getMessage()
  {
    return message;
  }

  public Object getData()
  {
    return data;
  }

  public void setData(Object data)
  {
    this.data=data;
  }

  /**
   * The command's name, for messages.
   */
  public String getName()
  {
    return name;
  }

  /**
   * The key of the command's sense table: sense data is looked up in the bundles
   * atl.resources.sensedata.<key>.sense<sense key>.
   */
  public String getSenseTableKey()
  {
    return key;
  }

  public String getSenseKey()
  {
    return senseKey;
  }

  public String getAsc()
  {
    return asc;
  }

  public String getAscq()
  {
    return ascq;
  }

  public void setName(String name)
  {
    this.name=name;
  }

  public void setSenseTableKey(String key)
  {
    this.key=key;
  }
}
