package atl.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A device log parameter with its current value and its threshold limit ("" = no limit).
 */
public class ThresholdConvertableString extends pe implements pb {

    private String name = "";
    private String limit = "";
    private String label = "";
    private String description = "";
    private String page = "";

    public ThresholdConvertableString() {
    }

    /** Parameter name, the key into the log sense map. */
    public String Բ() {
        return name;
    }

    public void Ծ(String newName) {
        name = newName;
    }

    /** Threshold limit, "" for none. */
    public String Ї() {
        return limit;
    }

    public void Ј(String newLimit) {
        limit = newLimit;
    }

    /** Display name of the parameter. */
    public String Զ() {
        return label;
    }

    public void Ժ(String newLabel) {
        label = newLabel;
    }

    /** Description of the parameter. */
    public String ӳ() {
        return description;
    }

    public void Խ(String newDescription) {
        description = newDescription;
    }

    /** Log page of the parameter. */
    public String Լ() {
        return page;
    }

    public void Հ(String newPage) {
        page = newPage;
    }

    /** Name shown in messages: the display name, else the parameter name. */
    public String Ա() {
        if (label.equals("")) {
            return name;
        }
        return label;
    }

    /** Description shown in messages. */
    public String Թ() {
        return description;
    }

    public void Ǳ(DataInputStream in, int version) throws IOException {
        name = in.readUTF();
        ӵ(in.readUTF());
        limit = in.readUTF();
        label = in.readUTF();
        description = in.readUTF();
        page = in.readUTF();
    }

    public void ǰ(DataOutputStream out, int version) throws IOException {
        out.writeUTF(name);
        out.writeUTF(Ӵ());
        out.writeUTF(limit);
        out.writeUTF(label);
        out.writeUTF(description);
        out.writeUTF(page);
    }

    public String toString() {
        return "Parameter   : " + name + "\n"
            + "Value       : " + Ӵ() + "\n"
            + "Limit       : " + limit + "\n"
            + "Label       : " + label + "\n"
            + "Description : " + description + "\n"
            + "Page        : " + page;
    }
}
