package atl.db;

import atl.util.pb;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the objects kept in the repository. The id is unset (-1) until the repository stores
 * the object.
 */
public class ie implements pb {

    private ne key;

    public ie() {
        key = new ne(getClass().getName(), -1, "");
    }

    /** The key of this entry. */
    public ne Ӡ() {
        return key;
    }

    /** The id of this entry. */
    public int ӝ() {
        return key.Ө();
    }

    public void ӛ(int id) {
        key.ӥ(id);
    }

    public void ӟ(String name) {
        key.name = name;
    }

    public void Ǳ(DataInputStream in, int version) throws IOException {
        key.ӥ(in.readInt());
        key.name = in.readUTF();
    }

    public void ǰ(DataOutputStream out, int version) throws IOException {
        out.writeInt(key.Ө());
        out.writeUTF(key.name);
    }
}
