package atl.db;

/**
 * A repository operation failed.
 */
public class DatabaseException extends Exception {

    public DatabaseException(String msg) {
        super(msg);
    }
}
