package atl.scsi;

import atl.util.FieldRecord;

import java.util.Hashtable;

/**
 * This class encapsulates the mode parameter header and block descriptor ("BD") of a drive's mode sense data.
 */
public class rc extends FieldRecord
{
  static final String[][] DEFINITION={
    {"PAGE_CODE","STRING","BD"},
    {"WRITE_PROTECTED","INT",""},
    {"BUFFERED_MODE","INT",""},
    {"SPEED","INT",""},
    {"DENSITY_CODE","HEX",""},
    {"EXABYTE_EMULATION","INT",""}
  };

  static Hashtable fields;

  public rc()
  {
    fields=defineFields(DEFINITION,fields);
  }
}
