package atl.db;

import atl.util.Bug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The object repository: one file holding entries of (class name, id) and the bytes the
 * object's write wrote. The file is read when opened and written again after each change; it is
 * created by the first change. One instance is shared by all threads.
 */
public class Database {

    /** Format of the file, handed to read/write as the version. */
    private static final int VERSION = 1;

    private File file;
    private int nextId;
    private Vector entries;

    /** One stored object. */
    private static class Entry {
        String className;
        int id;
        byte[] data;

        Entry(String className, int id, byte[] data) {
            this.className = className;
            this.id = id;
            this.data = data;
        }
    }

    public Database() {
    }

    /** Opens the repository file at path; a file that does not exist yet is empty. */
    public synchronized void open(String path) throws DatabaseException {
        file = new File(path);
        nextId = 1;
        entries = new Vector();
        if (!file.exists() || file.length() == 0) {
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readInt();
                nextId = in.readInt();
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    String className = in.readUTF();
                    int id = in.readInt();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    entries.addElement(new Entry(className, id, data));
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new DatabaseException("Cannot read repository " + path + ": " + e);
        }
    }

    /** Closes the repository. */
    public synchronized void close() {
        file = null;
        entries = null;
    }

    /**
     * True if this process may read and write entries of sample's class: the file is readable
     * and writable, or can be created (its nearest existing ancestor is a writable directory).
     */
    public synchronized boolean canReadWrite(StoredObject sample) throws DatabaseException {
        if (file.exists()) {
            return file.canRead() && file.canWrite();
        }
        File dir = file.getAbsoluteFile().getParentFile();
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir != null && dir.isDirectory() && dir.canWrite();
    }

    /** Stores a new object under a fresh id, which is set into the object first. */
    public synchronized void insert(StoredObject obj) throws DatabaseException {
        obj.setObjectId(nextId++);
        entries.addElement(new Entry(obj.getClass().getName(), obj.getObjectId(), bytes(obj)));
        save();
    }

    /** Replaces the stored object with the class and id of obj. */
    public synchronized void update(StoredObject obj) throws DatabaseException {
        Entry e = find(obj.getClass().getName(), obj.getObjectId());
        e.data = bytes(obj);
        save();
    }

    /** Deletes the entry with the key's class name and id. */
    public synchronized void delete(ObjectKey key) throws DatabaseException {
        entries.removeElement(find(key.className, key.getId()));
        save();
    }

    /** Reads the entry with the key's class name and id. */
    public synchronized StoredObject retrieve(ObjectKey key) throws DatabaseException {
        return object(find(key.className, key.getId()));
    }

    /** All stored objects of the class className. */
    public synchronized Vector findAllByClassName(String className) throws DatabaseException {
        Vector found = new Vector();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = (Entry) entries.elementAt(i);
            if (e.className.equals(className)) {
                found.addElement(object(e));
            }
        }
        return found;
    }

    private Entry find(String className, int id) throws DatabaseException {
        for (int i = 0; i < entries.size(); i++) {
            Entry e = (Entry) entries.elementAt(i);
            if (e.id == id && e.className.equals(className)) {
                return e;
            }
        }
        throw new DatabaseException("No entry " + className + " " + id);
    }

    private byte[] bytes(StoredObject obj) throws DatabaseException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buf);
            obj.write(out, VERSION);
            out.flush();
            return buf.toByteArray();
        } catch (IOException e) {
            throw new DatabaseException("Cannot write " + obj.getClass().getName() + ": " + e);
        }
    }

    private StoredObject object(Entry e) throws DatabaseException {
        try {
            StoredObject obj = (StoredObject) Class.forName(e.className).getDeclaredConstructor().newInstance();
            obj.setObjectId(e.id);
            obj.read(new DataInputStream(new ByteArrayInputStream(e.data)), VERSION);
            return obj;
        } catch (Exception ex) {
            Bug.parserTrace("Cannot read " + e.className + " " + e.id + ": " + ex);
            throw new DatabaseException("Cannot read " + e.className + " " + e.id + ": " + ex);
        }
    }

    private void save() throws DatabaseException {
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
            try {
                out.writeInt(VERSION);
                out.writeInt(nextId);
                out.writeInt(entries.size());
                for (int i = 0; i < entries.size(); i++) {
                    Entry e = (Entry) entries.elementAt(i);
                    out.writeUTF(e.className);
                    out.writeInt(e.id);
                    out.writeInt(e.data.length);
                    out.write(e.data);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new DatabaseException("Cannot write repository " + file + ": " + e);
        }
    }
}
