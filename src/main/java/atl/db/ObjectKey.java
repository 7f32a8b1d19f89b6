package atl.db;

/**
 * The key of a repository entry: class name and id. The name is not used for lookups.
 */
public class ObjectKey {

    String className;
    int id;
    String name;

    public ObjectKey(String className, int id, String name) {
        this.className = className;
        this.id = id;
        this.name = name;
    }

    /** The id. */
    public int getId() {
        return id;
    }

    public void setId(int newId) {
        id = newId;
    }
}
