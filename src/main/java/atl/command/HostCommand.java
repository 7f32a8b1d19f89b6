package atl.command;

/**
 * Base of the commands that run a program of the host: keeps the command
 * context, the command line, the resolved arguments and the temporary
 * command file.
 */
public abstract class HostCommand extends AbstractCommand {

    /** The context used to resolve the %ARG values; null when none. */
    CommandContext commandContext;

    /** The full command line, program path followed by the arguments. */
    String commandLine = new String();

    /** The temporary command file; empty until one is built. */
    String commandFile = new String();

    /** The resolved arguments. */
    String arguments = new String();

    public HostCommand() {
        super();
    }

    public HostCommand(CommandContext context) {
        super(context);
        commandContext = context;
    }

    public abstract void setupCommandLine();

    public void prepare(String title) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void process() {
    }

    public void finish() {
    }

    /**
     * Builds the command line from the definition already set; the
     * program is not started.
     */
    public void perform() {
        setupCommandLine();
    }

    public String getCommandLine() {
        return new String(commandLine);
    }

    public void setCommandLine(String inCommandLine) {
        commandLine = new String(inCommandLine);
    }

    public String getCommandFile() {
        return new String(commandFile);
    }

    public void setCommandFile(String inCommandFile) {
        commandFile = new String(inCommandFile);
    }

    public String getArguments() {
        return new String(arguments);
    }

    public void setResolvedArgs(String inArguments) {
        arguments = new String(inArguments);
    }
}
