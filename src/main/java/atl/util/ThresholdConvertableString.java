package atl.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A device log parameter with its current value and its threshold limit ("" = no limit).
 */
public class ThresholdConvertableString extends LogValue implements Streamable {

    private String name = "";
    private String limit = "";
    private String label = "";
    private String description = "";
    private String page = "";

    public ThresholdConvertableString() {
    }

    /** Parameter name, the key into the log sense map. */
    public String getName() {
        return name;
    }

    public void setName(String newName) {
        name = newName;
    }

    /** Threshold limit, "" for none. */
    public String getLimit() {
        return limit;
    }

    public void setLimit(String newLimit) {
        limit = newLimit;
    }

    /** Display name of the parameter. */
    public String getLabel() {
        return label;
    }

    public void setLabel(String newLabel) {
        label = newLabel;
    }

    /** Description of the parameter. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String newDescription) {
        description = newDescription;
    }

    /** Log page of the parameter. */
    public String getPage() {
        return page;
    }

    public void setPage(String newPage) {
        page = newPage;
    }

    /** Name shown in messages: the display name, else the parameter name. */
    public String getDisplayName() {
        if (label.equals("")) {
            return name;
        }
        return label;
    }

    /** Description shown in messages. */
    public String getDisplayDescription() {
        return description;
    }

    public void read(DataInputStream in, int version) throws IOException {
        name = in.readUTF();
        setValue(in.readUTF());
        limit = in.readUTF();
        label = in.readUTF();
        description = in.readUTF();
        page = in.readUTF();
    }

    public void write(DataOutputStream out, int version) throws IOException {
        out.writeUTF(name);
        out.writeUTF(getValue());
        out.writeUTF(limit);
        out.writeUTF(label);
        out.writeUTF(description);
        out.writeUTF(page);
    }

    public String toString() {
        return "Parameter   : " + name + "\n"
            + "Value       : " + getValue() + "\n"
            + "Limit       : " + limit + "\n"
            + "Label       : " + label + "\n"
            + "Description : " + description + "\n"
            + "Page        : " + page;
    }
}
