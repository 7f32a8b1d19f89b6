package atl.scsi;

import atl.util.FieldRecord;

import java.util.Hashtable;

/**
 * This class encapsulates a subpage of data from a mode sense command.
 */
public class jd extends FieldRecord {
    public static final String SEPARATOR_NEWLINE = ":\n";
    public static final String SEPARATOR = ":";

    /*
     * Field name, value type and default value of each entry of the page.
     */
    final static String DEFINITION[][] = {

            { "PAGE_CODE", "HEX", "0x0f" }, { "DATA_COMPRESSION_ENABLE", "STRING", "" },
            { "DATA_COMPRESSION_CAPABLE", "STRING", "" },
            { "DATA_DECOMPRESSION_ENABLE", "STRING", "" },
            { "REPORT_EXCEPTION", "STRING", "" }, { "COMPRESSION_ALGORITHM", "HEX", "" },
            { "DECOMPRESSION_ALGORITHM", "HEX", "" } };

    /**
     * Static, so all instances share one table, and each construction reassigns it from defineFields.
     */
    static Hashtable fields;

    /**
     * Creates a new instance.
     */
    public jd() {
        // The PAGE_CODE default, 0x0f, is the same string fc matches to create this class.
        fields = defineFields(DEFINITION, fields);
    }
}
