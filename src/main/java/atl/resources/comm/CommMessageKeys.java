package atl.resources.comm;

/**
 * Keys of the communication message bundle; the code passes them as literals.
 */
public interface CommMessageKeys {
}
