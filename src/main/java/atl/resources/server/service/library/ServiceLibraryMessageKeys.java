package atl.resources.server.service.library;

/**
 * Keys of the library service message bundle; the code passes them as literals.
 */
public interface ServiceLibraryMessageKeys {
}
