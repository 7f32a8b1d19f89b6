package atl.util;

/**
 * Marks a class that implements the ATL methods.
 */
public interface ge {
}
