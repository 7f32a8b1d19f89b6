package atl.scsi;

import atl.util.FieldRecord;

import java.util.Hashtable;

/**
 * This class encapsulates a subpage of data from a mode sense command.
 */
public class kd extends FieldRecord {
    public static final String SEPARATOR_NEWLINE = ":\n";
    public static final String SEPARATOR = ":";

    /*
     * Field name, value type and default value of each entry of the page.
     */
    final static String DEFINITION[][] = { { "PAGE_CODE", "HEX", "0x1d" },
            { "PARAMETERS_SAVEABLE", "INT", "" },
            { "FIRST_TRANSPORT_ADDRESS", "INT", "" },
            { "NUM_TRANSPORTS", "INT", "" },
            { "FIRST_STORAGE_ADDRESS", "INT", "" },
            { "NUM_STORAGE", "INT", "" },
            { "FIRST_IMPEXP_ADDRESS", "INT", "" },
            { "NUM_IMPEXP", "INT", "" },
            { "FIRST_DATA_TRANSPORT_ADDRESS", "INT", "" },
            { "NUM_DATA_TRANSPORTS", "INT", "" } };

    /**
     * Static, so all instances share one table, and each construction reassigns it from defineFields.
     */
    static Hashtable fields;

    /**
     * Creates a new instance.
     */
    public kd() {
        // The PAGE_CODE default, 0x1d, is the same string fc matches to create this class.
        fields = defineFields(DEFINITION, fields);
    }
}
