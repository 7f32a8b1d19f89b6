package atl.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * A record of named fields. Subclasses define their fields as rows {name, type, default} with
 * type "STRING", "INT" or "HEX"; values are held as strings.
 */
public class FieldRecord implements Streamable {

    private String[][] order = new String[0][];
    private Hashtable values = new Hashtable();

    public FieldRecord() {
    }

    /**
     * Sets up the fields of this record from defs and sets each to its default. The name table
     * is built when shared is null and returned for the subclass to keep.
     */
    protected Hashtable defineFields(String[][] defs, Hashtable shared) {
        if (shared == null) {
            shared = new Hashtable();
            for (int i = 0; i < defs.length; i++) {
                shared.put(defs[i][0], defs[i]);
            }
        }
        order = defs;
        for (int i = 0; i < defs.length; i++) {
            values.put(defs[i][0], defs[i][2]);
        }
        return shared;
    }

    /** The value of a field, null when the field is not defined. */
    public String getValue(String field) {
        return (String) values.get(field);
    }

    /** Stores the value of a field as given. */
    public void setValue(String field, String value) {
        values.put(field, value);
    }

    /**
     * Sets the fields in definition order from data, split at any of the delimiter characters.
     * An empty part sets its field to "", so parseFields reads back what joinFields wrote.
     */
    public void parseFields(String data, String delimiters) {
        StringTokenizer st = new StringTokenizer(data, delimiters, true);
        String part = "";
        int i = 0;
        while (st.hasMoreTokens() && i < order.length) {
            String token = st.nextToken();
            if (delimiters.indexOf(token) >= 0) {
                values.put(order[i++][0], part);
                part = "";
            } else {
                part = token;
            }
        }
        if (i < order.length && !part.equals("")) {
            values.put(order[i][0], part);
        }
    }

    /** The field values in definition order, joined by separator. */
    public String joinFields(String separator) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < order.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(getValue(order[i][0]));
        }
        return sb.toString();
    }

    public void read(DataInputStream in, int version) throws IOException {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String field = in.readUTF();
            values.put(field, in.readUTF());
        }
    }

    public void write(DataOutputStream out, int version) throws IOException {
        out.writeInt(values.size());
        for (java.util.Enumeration e = values.keys(); e.hasMoreElements();) {
            String field = (String) e.nextElement();
            out.writeUTF(field);
            out.writeUTF((String) values.get(field));
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (java.util.Enumeration e = values.keys(); e.hasMoreElements();) {
            String field = (String) e.nextElement();
            sb.append(field).append(" = ").append(values.get(field)).append("\n");
        }
        return sb.toString();
    }
}
