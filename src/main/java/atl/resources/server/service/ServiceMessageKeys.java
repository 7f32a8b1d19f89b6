package atl.resources.server.service;

/**
 * Keys of the service messages; the code passes them as literals.
 */
public interface ServiceMessageKeys {
}
