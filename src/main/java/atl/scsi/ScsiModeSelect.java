package atl.scsi;

import java.util.Vector;

/**
 * The MODE SELECT command. Its arguments name the page and the values to set ("-p 0x20", "auto_clean=1").
 */
public class ScsiModeSelect extends ScsiHelperCommand
{
  static final String MODE_SELECT_NAME=     "SCSI_mode_select";

  public ScsiModeSelect()
  {
    setName(MODE_SELECT_NAME);
    setSenseTableKey(MODE_SELECT_NAME);
  }

  public void addArgument(String argument)
  {
    arguments.addElement(argument);
  }

  public void clearArguments()
  {
    arguments=new Vector();
  }

  /**
   * MODE SELECT returns no data.
   */
  public void parseOutput()
  {
  }
}
