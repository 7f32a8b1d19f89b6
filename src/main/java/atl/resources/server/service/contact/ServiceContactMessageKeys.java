package atl.resources.server.service.contact;

/**
 * Keys of the contact service message bundle; the code passes them as literals.
 */
public interface ServiceContactMessageKeys {
}
