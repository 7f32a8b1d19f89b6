package atl.resources.action;

/**
 * Keys of the action message bundle; the code passes them as literals.
 */
public interface ActionMessageKeys {
}
