package atl.scsi;

import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.scsi.ScsiMessageKeys;
import atl.util.FieldRecord;
import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Map of mode sense pages, keyed by page code, that can be read from and
 * written to a stream.
 */
@SuppressWarnings("unchecked")
public class fc implements Streamable, BundleNames, ScsiMessageKeys {
    public static final String PAGE_CODE_KEY = "PAGE_CODE";
    public static final String PAGE_LENGTH_KEY = "PAGE_LENGTH";
    public static final String PARAMETERS_SAVEABLE_KEY = "PARAMETERS_SAVEABLE";
    public static final String PARAMETERS_LENGTH_KEY = "PARAMETERS_LENGTH";
    public static final String FIRST_TRANSPORT_ADDRESS_KEY = "FIRST_TRANSPORT_ADDRESS";
    public static final String NUM_TRANSPORTS_KEY = "NUM_TRANSPORTS";
    public static final String FIRST_DATA_TRANSPORT_ADDRESS_KEY = "FIRST_DATA_TRANSPORT_ADDRESS";
    public static final String NUM_DATA_TRANSPORTS_KEY = "NUM_DATA_TRANSPORTS";
    public static final String FIRST_IMPEXP_ADDRESS_KEY = "FIRST_IMPEXP_ADDRESS";
    public static final String NUM_IMPEXP_KEY = "NUM_IMPEXP";
    public static final String FIRST_STORAGE_ADDRESS_KEY = "FIRST_STORAGE_ADDRESS";
    public static final String NUM_STORAGE_KEY = "NUM_STORAGE";

    public static final String AUTO_INIT_KEY = "AUTO_INIT";
    public static final String UINIT_KEY = "UINIT";
    public static final String PARITY_KEY = "PARITY";
    public static final String NO_BARCODE_LABELS_KEY = "NO_BARCODE_LABELS";
    public static final String NOT_READY_DISPLAY_CONTROL_KEY = "NOT_READY_DISPLAY_CONTROL";
    public static final String MESSAGE_DISPLAY_CONSOLE_KEY = "MESSAGE_DISPLAY_CONSOLE";
    public static final String MAXIMUM_PARITY_RETRIES_KEY = "MAXIMUM_PARITY_RETRIES";
    public static final String DISPLAY_MESSAGE_KEY = "DISPLAY_MESSAGE";
    public static final String AUTO_CLEAN_KEY = "AUTO_CLEAN";
    public static final String DRIVE_LOAD_RETRY_KEY = "DRIVE_LOAD_RETRY";

    public static final String EXABYTE_EMULATION_KEY = "EXABYTE_EMULATION";
    public static final String WRITE_PROTECTED_KEY = "WRITE_PROTECTED";
    public static final String BUFFERED_MODE_KEY = "BUFFERED_MODE";
    public static final String SPEED_KEY = "SPEED";
    public static final String DENSITY_CODE_KEY = "DENSITY_CODE";

    public static final String DATA_COMPRESSION_ENABLE_KEY = "DATA_COMPRESSION_ENABLE";
    public static final String DATA_COMPRESSION_CAPABLE_KEY = "DATA_COMPRESSION_CAPABLE";
    public static final String DATA_DECOMPRESSION_ENABLE_KEY = "DATA_DECOMPRESSION_ENABLE";
    public static final String REPORT_EXCEPTION_KEY = "REPORT_EXCEPTION";
    public static final String COMPRESSION_ALGORITHM_KEY = "COMPRESSION_ALGORITHM";
    public static final String DECOMPRESSION_ALGORITHM_KEY = "DECOMPRESSION_ALGORITHM";

    /**
     * Keyed by page code string, so there is at most one page per code; adding a page whose code
     * is already present replaces the earlier page.
     */
    private Hashtable /* of scsi mode sense pages */pages;

    /**
     * Creates a new instance.
     */
    public fc() {
        clear();
    }

    /**
     * Adds a page to the map.
     *
     * @param page the page to add
     */
    public void addPage(FieldRecord page) {
        // Hashtable rejects a null key, so the page must carry a PAGE_CODE value. That value
        // becomes the key that write writes and read later uses to choose the page class.
        String pageCode = page.getValue(PAGE_CODE_KEY);
        pages.put(pageCode, page);
    }

    /**
     * Empties the map.
     */
    public void clear() {
        pages = new Hashtable();
    }

    /**
     * Looks up a value for a retrieved item
     */
    public String lookup(String item) {
        // Pages are searched in the table's enumeration order and the first non-null value wins.
        // If two pages hold the same item, which one is returned depends on that order. When no
        // page holds it, the bundle's S_NOT_SUP text is returned instead of null.
        String value = null;
        FieldRecord page;

        for (Enumeration e = pages.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            page = (FieldRecord) pages.get(key);
            value = page.getValue(item);
            if (value != null)
                break;
        }
        if (value == null) {
            value = new String(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_NOT_SUP"));
        }
        return value;
    }

    /**
     * Reads the map from a stream.
     */
    public void read(DataInputStream input, int version) throws IOException {
        String pageCode;
        int numPages;
        FieldRecord page;

        // Clearing first means pages already held are discarded, not merged with the pages in the
        // stream.
        clear();

        // Stream layout: an int page count, then for each page its code as UTF followed by that
        // page's own body.
        numPages = input.readInt();

        for (int i = 0; i < numPages; i++) {
            pageCode = input.readUTF();

            // The code string alone picks the page class. It must match exactly, case included, as
            // write wrote it.
            page = newPage(pageCode);

            page.read(input, version);
            // A code repeated in the stream replaces the earlier page, so the map can end up with
            // fewer than numPages entries.
            pages.put(pageCode, page);
        }
        reorder();
    }

    /**
     * A new page of the class the page code picks; null for an unknown code.
     */
    static FieldRecord newPage(String pageCode) {
        FieldRecord page = null;
        if (pageCode.equals("0x00")) {
            page = new id();
        } else if (pageCode.equals("0x0f")) {
            page = new jd();
        } else if (pageCode.equals("0x1d")) {
            page = new kd();
        } else if (pageCode.equals("0x20")) {
            page = new ld();
        } else if (pageCode.equals("BD")) {
            page = new rc();
        }
        return page;
    }

    /**
     * Reinserts the elements into a fresh map.
     */
    public void reorder() {
        // Copies every entry out and inserts them into a newly allocated table. The enumeration
        // order afterwards comes from the fresh table, not from how this one grew. This replaces
        // the pages field itself.
        Vector keys;
        Vector values;
        String item;
        FieldRecord page;

        keys = new Vector();
        values = new Vector();

        // make copy of elements
        for (Enumeration e = pages.keys(); e.hasMoreElements();) {
            item = (String) e.nextElement();
            keys.addElement(item);
            page = (FieldRecord) pages.get(item);
            values.addElement(page);
        }

        clear();

        // reinsert elements
        for (int i = 0; i < keys.size(); i++) {
            pages.put((keys.elementAt(i)), (values.elementAt(i)));
        }
    }

    /**
     * Returns the contents of the map as a String.
     *
     * @return the contents of the map as a String
     */
    public String toString() {
        String string;
        FieldRecord page;

        // Both this and write rebuild the table first, so text output and the stream see keys in the
        // same order. This also means toString replaces the table.
        reorder();
        string = new String();
        for (Enumeration e = pages.keys(); e.hasMoreElements();) {
            page = (FieldRecord) pages.get(e.nextElement());
            string += page.toString() + "\n";
        }
        return string;
    }

    public void write(DataOutputStream output, int version) throws IOException {
        // The count is taken after reorder from the same table that is then enumerated, so it
        // equals the number of pages written.
        reorder();
        output.writeInt(pages.size());

        FieldRecord page;

        for (Enumeration e = pages.keys(); e.hasMoreElements();) {
            String pageCode = (String) e.nextElement();
            // The map key is written, not the page's own PAGE_CODE field, and read chooses the page
            // class from it.
            output.writeUTF(pageCode);

            page = (FieldRecord) pages.get(pageCode);
            page.write(output, version);
        }
    }
}
