package atl.scsi;

import atl.util.FieldRecord;

import java.util.Hashtable;

/**
 * The medium changer options a client asks to set by MODE SELECT (page 0x00: AUTO_INIT, NO_BARCODE_LABELS;
 * page 0x20: AUTO_CLEAN, DRIVE_LOAD_RETRY).
 */
public class n extends FieldRecord
{
  static final String[][] DEFINITION={
    {"AUTO_INIT","INT",""},
    {"NO_BARCODE_LABELS","INT",""},
    {"AUTO_CLEAN","INT",""},
    {"DRIVE_LOAD_RETRY","INT",""}
  };

  static Hashtable fields;

  public n()
  {
    fields=defineFields(DEFINITION,fields);
  }
}
