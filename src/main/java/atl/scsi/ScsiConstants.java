/*
 * Shared numeric codes for the SCSI classes: the outcome of fetching one kind of device data,
 * device type codes, and string and integer marker values. Classes get these names by implementing
 * the interface, as fe does. DEVICE_TYPE_NAMES is indexed by the raw device type code, so a type
 * code can be used directly as an array index.
 */
package atl.scsi;

/**
 * Constants shared by the SCSI device classes.
 */
public interface ScsiConstants {
    public static final int NOT_SET = -1;

    public static final int STATUS_NOT_RUN = 0;
    public static final int STATUS_FAILED = 1;
    /**
     * This is the only status for which fe reads, writes or prints a data body after the status
     * number and text. The other statuses carry only those two values.
     */
    public static final int STATUS_DATA = 2;
    public static final int STATUS_ERROR = 3;

    public static final int DEVICE_TYPE_DIRECT_ACCESS = 0x00;
    public static final int DEVICE_TYPE_SEQUENTIAL_ACCESS = 0x01;
    public static final int DEVICE_TYPE_SCANNER = 0x05;
    public static final int DEVICE_TYPE_OPTICAL = 0x07;
    public static final int DEVICE_TYPE_MEDIUM_CHANGER = 0x08;
    /**
     * 0x1f is 31, the last index of DEVICE_TYPE_NAMES, which holds "Unknown". A code whose entry
     * is empty, such as 2, gives an empty name rather than an exception.
     */
    public static final int DEVICE_TYPE_UNKNOWN = 0x1f;

    // indexed by device type
    public static final String DEVICE_TYPE_NAMES[] = { "Direct Access", "Sequential Access", "", "", "",
            "Scanner", "CD-ROM", "Optical Memory", "Medium Changer", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "Unknown" };

    /**
     * This is NOT_SET in text form, for fields that hold their values as strings.
     */
    public static final String NOT_SET_VALUE = "-1";

    /**
     * This has the same text as gc.DRIVE_TYPE, the ELEMENT_TYPE value that gc files under drives.
     */
    public static final String DRIVE_NAME = "Drive";

    public static final int ZERO_A = 0;

    public static final int ONE_A = 1;

    public static final int MINUS_TWO = -2;

    public static final int MINUS_ONE = -1;

    public static final int ZERO_B = 0;

    public static final int ONE_B = 1;

    public static final int TWO = 2;

    public static final int THREE = 3;

    public static final int FOUR = 4;

    public static final int FIVE = 5;

    public static final int MINUS_ONE_B = -1;

    public static final int ZERO_C = 0;

    public static final int ONE_C = 1;

    public static final int MINUS_ONE_C = -1;

    public static final int ZERO_D = 0;

    public static final int ONE_D = 1;

    public static final int ZERO_E = 0;

    public static final int ONE_E = 1;

    public static final int TWO_B = 2;

    public static final int THREE_B = 3;

    public static final int FOUR_B = 4;

    public static final int FIVE_B = 5;

    public static final int SIX = 6;

    public static final int ZERO_F = 0;

    public static final int ONE_F = 1;

    public static final int TWO_C = 2;

    public static final int THREE_C = 3;

    public static final int FOUR_C = 4;

    public static final int FIVE_C = 5;

    public static final int SIX_B = 6;

    public static final int SEVEN = 7;

    public static final int EIGHT = 8;

}
