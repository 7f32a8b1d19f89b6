package atl.command;

/**
 * Marker interface of the commands.
 */
public interface Command {
}
