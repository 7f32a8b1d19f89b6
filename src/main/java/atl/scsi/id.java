package atl.scsi;

import atl.util.FieldRecord;

import java.util.Hashtable;

/**
 * This class encapsulates a subpage of data from a mode sense command.
 */
public class id extends FieldRecord {
    public static final String SEPARATOR_NEWLINE = ":\n";
    public static final String SEPARATOR = ":";

    /*
     * Field name, value type and default value of each entry of the page.
     */
    final static String DEFINITION[][] = { { "PAGE_CODE", "HEX", "0x00" },
            { "PARAMETERS_SAVEABLE", "INT", "" },
            { "PARAMETERS_LENGTH", "HEX", "" },
            { "AUTO_INIT", "INT", "" },
            { "UINIT", "INT", "" },
            { "PARITY", "INT", "" },
            { "NO_BARCODE_LABELS", "INT", "" },
            { "NOT_READY_DISPLAY_CONTROL", "INT", "" },
            { "MESSAGE_DISPLAY_CONSOLE", "INT", "" },
            { "MAXIMUM_PARITY_RETRIES", "INT", "" },
            { "DISPLAY_MESSAGE", "INT", "" } };

    /**
     * Static, so all instances share one table, and each construction reassigns it from defineFields.
     */
    static Hashtable fields;

    /**
     * Creates a new instance.
     */
    public id() {
        // The PAGE_CODE default, 0x00, is the same string fc matches to create this class.
        fields = defineFields(DEFINITION, fields);
    }
}
