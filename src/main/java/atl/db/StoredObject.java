package atl.db;

import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the objects kept in the repository. The id is unset (-1) until the repository stores
 * the object.
 */
public class StoredObject implements Streamable {

    private ObjectKey key;

    public StoredObject() {
        key = new ObjectKey(getClass().getName(), -1, "");
    }

    /** The key of this entry. */
    public ObjectKey getObjectKey() {
        return key;
    }

    /** The id of this entry. */
    public int getObjectId() {
        return key.getId();
    }

    public void setObjectId(int id) {
        key.setId(id);
    }

    public void setObjectName(String name) {
        key.name = name;
    }

    public void read(DataInputStream in, int version) throws IOException {
        key.setId(in.readInt());
        key.name = in.readUTF();
    }

    public void write(DataOutputStream out, int version) throws IOException {
        out.writeInt(key.getId());
        out.writeUTF(key.name);
    }
}
