package atl.scsi;

import atl.util.d;

/**
 * The data of a TEST UNIT READY command, which returns none: an empty record.
 */
public class vb extends d
{
}
