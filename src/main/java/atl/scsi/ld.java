package atl.scsi;

import atl.util.FieldRecord;

import java.util.Hashtable;

/**
 * This class encapsulates a subpage of data from a mode sense command: the medium changer's vendor page 0x20.
 */
public class ld extends FieldRecord
{
  static final String[][] DEFINITION={
    {"PAGE_CODE","HEX","0x20"},
    {"PARAMETERS_SAVEABLE","INT",""},
    {"AUTO_CLEAN","INT",""},
    {"DRIVE_LOAD_RETRY","INT",""}
  };

  static Hashtable fields;

  public ld()
  {
    fields=defineFields(DEFINITION,fields);
  }
}
