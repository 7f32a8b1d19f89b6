package atl.scsi;

import atl.util.d;

import java.util.Hashtable;

/**
 * The data of a TEST UNIT READY command: the state word the helper prints.
 */
public class vb extends d
{
  static final String[][] DEFINITION={
    {"STATUS","STRING",""}
  };

  static Hashtable fields;

  public vb()
  {
    fields=q(DEFINITION,fields);
  }
}
