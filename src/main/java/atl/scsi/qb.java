package atl.scsi;

import atl.util.FieldRecord;

import java.util.Hashtable;

/**
 * A sense record as SenseData.load fills it from the sense data bundles.
 */
public class qb extends FieldRecord
{
  static final String[][] DEFINITION={
    {"SENSE_KEYS","STRING",""},
    {"TITLE","STRING",""},
    {"DESCRIPTION","STRING",""},
    {"RECOVERY_ACTION","STRING",""},
    {"SEVERITY","STRING",""},
    {"AVAILABILITY","STRING",""}
  };

  static Hashtable fields;

  public qb()
  {
    fields=defineFields(DEFINITION,fields);
  }
}
