package atl.resources.scsi;

/**
 * Keys of the SCSI message bundle; each value is the key itself.
 */
public interface ScsiMessageKeys {

    String S_DVC_AVAIL_STRINGS_SUCCESS = "S_DVC_AVAIL_STRINGS_SUCCESS";
    String S_DVC_UNAVAIL_STRING = "S_DVC_UNAVAIL_STRING";
}
