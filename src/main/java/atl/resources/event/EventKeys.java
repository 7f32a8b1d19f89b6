package atl.resources.event;

/**
 * Keys of the event bundle; the code passes them as literals.
 */
public interface EventKeys {
}
