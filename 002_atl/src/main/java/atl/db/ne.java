package atl.db;

/**
 * The key of a repository entry: class name and id. The name is not used for lookups.
 */
public class ne {

    String className;
    int id;
    String name;

    public ne(String className, int id, String name) {
        this.className = className;
        this.id = id;
        this.name = name;
    }

    /** The id. */
    public int Ө() {
        return id;
    }

    public void ӥ(int newId) {
        id = newId;
    }
}
