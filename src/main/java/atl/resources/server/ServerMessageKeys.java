package atl.resources.server;

/**
 * Keys of the server message bundle; the code passes them as literals.
 */
public interface ServerMessageKeys {
}
