package atl.scsi;

import java.util.Vector;

/**
 * The MODE SELECT command. Its arguments name the page and the values to set ("-p 0x20", "auto_clean=1").
 */
public class db extends od
{
  static final String MODE_SELECT_NAME=     "SCSI_mode_select";

  public db()
  {
    ў(MODE_SELECT_NAME);
    ѣ(MODE_SELECT_NAME);
  }

  public void ѧ(String argument)
  {
    arguments.addElement(argument);
  }

  public void ѡ()
  {
    arguments=new Vector();
  }

  /**
   * MODE SELECT returns no data.
   */
  public void У()
  {
  }
}
