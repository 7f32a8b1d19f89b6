package atl.scsi;

import atl.util.FieldRecord;

import java.util.Hashtable;

public class ElementFields extends FieldRecord
{
  public static final String LINE_DELIMITER=        ":\n";
  public static final String FIELD_DELIMITER=       ":";
  public static final String TRUE_VALUE=            "1";
  public static final String FALSE_VALUE=           "0";
  public static final String TRUE_FLAG=             "1";
  public static final String FALSE_FLAG=            "0";

  /**
   * Each row is field name, value type and default value.
   */
  static final String[][] FIELD_DEFINITIONS={
    {"ELEMENT_TYPE","STRING",""},
    {"ELEMENT_ADDRESS","HEX","0x00"},
    {"EXCEPT_FIELD","INT","0"},
    {"FULL_STATUS","STRING",""},
    {"ASC","HEX","0x00"},
    {"ASCQ","HEX","0x00"},
    {"ACCESS_FIELD","INT",""},
    {"VOL_TAG","STRING",""}
  };

  /**
   * Static, so all instances share one table. Each constructor passes the current table to defineFields and
   * keeps what defineFields returns.
   */
  static Hashtable fieldTable;

  public ElementFields()
  {
    fieldTable=defineFields(FIELD_DEFINITIONS,fieldTable);
  }
}
