package atl.db;

/**
 * A repository operation failed.
 */
public class y extends Exception {

    public y(String msg) {
        super(msg);
    }
}
