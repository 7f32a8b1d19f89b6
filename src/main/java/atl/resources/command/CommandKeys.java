package atl.resources.command;

/**
 * Keys of the command bundle; the code passes them as literals.
 */
public interface CommandKeys {
}
