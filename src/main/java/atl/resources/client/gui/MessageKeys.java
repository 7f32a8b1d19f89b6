package atl.resources.client.gui;

/**
 * Keys of the client message bundles; the code passes them as literals.
 */
public interface MessageKeys {
}
