package atl.server.service.library;

import atl.util.FieldRecord;

import java.util.Hashtable;

/**
 * Persistent data of a library: what Library keeps under string keys and writes with write.
 */
public class xd extends FieldRecord
{
  /**
   * Each row is field name, value type and default value. CONTACT_ID "-1" means no contact.
   */
  static final String[][] FIELD_DEFINITIONS={
    {"KEY","INT","-1"},
    {"NAME","STRING",""},
    {"LOCATION","STRING",""},
    {"CONTACT_ID","INT","-1"},
    {"EMAIL_NOTIFICATION","STRING",""},
    {"SERIAL_NUMBER","STRING",""}
  };

  static Hashtable fieldTable;

  public xd()
  {
    fieldTable=defineFields(FIELD_DEFINITIONS,fieldTable);
  }
}
