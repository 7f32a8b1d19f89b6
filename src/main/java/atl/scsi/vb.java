package atl.scsi;

import atl.util.FieldRecord;

/**
 * The data of a TEST UNIT READY command, which returns none: an empty record.
 */
public class vb extends FieldRecord
{
}
