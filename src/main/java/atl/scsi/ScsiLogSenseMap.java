package atl.scsi;

import atl.util.ThresholdConvertableString;
import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Map of log sense pages: for each page code (in the order read) the names of its parameters, and for each
 * parameter name its value and threshold. Parameter names are unique across the pages.
 */
@SuppressWarnings("unchecked")
public class ScsiLogSenseMap implements Streamable {
    private Vector /* of page codes */pages = new Vector();
    private Hashtable /* page code -> Vector of parameter names */parameters = new Hashtable();
    private Hashtable /* parameter name -> ThresholdConvertableString */values = new Hashtable();

    public ScsiLogSenseMap() {
    }

    /**
     * Adds a parameter to a page; the page is added when it is new.
     */
    public void add(String page, ThresholdConvertableString parameter) {
        if (!pages.contains(page)) {
            pages.addElement(page);
            parameters.put(page, new Vector());
        }
        ((Vector) parameters.get(page)).addElement(parameter.getName());
        values.put(parameter.getName(), parameter);
    }

    /**
     * The page codes.
     */
    public Vector getPages() {
        return pages;
    }

    /**
     * The parameter names of a page.
     */
    public Vector getParameterNames(String page) {
        return (Vector) parameters.get(page);
    }

    /**
     * The value and threshold of a parameter, or null when the parameter has no threshold.
     */
    public ThresholdConvertableString getThresholdData(String name) {
        ThresholdConvertableString parameter = (ThresholdConvertableString) values.get(name);

        if (parameter == null || parameter.getLimit().equals("")) {
            return null;
        }
        return parameter;
    }

    /**
     * Stream layout: an int page count, then for each page its code as UTF, an int parameter count and each
     * parameter.
     */
    public void read(DataInputStream input, int version) throws IOException {
        pages = new Vector();
        parameters = new Hashtable();
        values = new Hashtable();

        int numPages = input.readInt();
        for (int i = 0; i < numPages; i++) {
            String page = input.readUTF();
            int numParams = input.readInt();
            for (int j = 0; j < numParams; j++) {
                ThresholdConvertableString parameter = new ThresholdConvertableString();
                parameter.read(input, version);
                add(page, parameter);
            }
        }
    }

    public String toString() {
        String string = new String();

        for (Enumeration e = pages.elements(); e.hasMoreElements();) {
            String page = (String) e.nextElement();
            string += "PAGE " + page + "\n";
            Vector names = getParameterNames(page);
            for (int j = 0; j < names.size(); j++) {
                string += values.get(names.elementAt(j)).toString() + "\n";
            }
        }
        return string;
    }

    public void write(DataOutputStream output, int version) throws IOException {
        output.writeInt(pages.size());
        for (Enumeration e = pages.elements(); e.hasMoreElements();) {
            String page = (String) e.nextElement();
            output.writeUTF(page);
            Vector names = getParameterNames(page);
            output.writeInt(names.size());
            for (int j = 0; j < names.size(); j++) {
                ((ThresholdConvertableString) values.get(names.elementAt(j))).write(output, version);
            }
        }
    }
}
