package atl.util;

/**
 * Marks the server class.
 */
public interface cf {
}
