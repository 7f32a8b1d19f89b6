package atl.scsi;

import atl.util.FieldRecord;

import java.util.Hashtable;

/**
 * The data of an INQUIRY command: the standard inquiry fields in the order the helper prints them, and the unit
 * serial number of vital product data page 0x80 last.
 */
public class df extends FieldRecord
{
  static final String[][] DEFINITION={
    {"DEVICE_TYPE","HEX",""},
    {"ISO_VERSION","INT",""},
    {"ECMA_VERSION","INT",""},
    {"ANSI_VERSION","INT",""},
    {"WBUS32","INT",""},
    {"WBUS16","INT",""},
    {"SYNC","INT",""},
    {"LINKED","INT",""},
    {"CMDQUE","INT",""},
    {"VENDOR_ID","STRING",""},
    {"PRODUCT_ID","STRING",""},
    {"REVISION","STRING",""},
    {"SERIAL_NUMBER","STRING",""}
  };

  static Hashtable fields;

  public df()
  {
    fields=defineFields(DEFINITION,fields);
  }
}
