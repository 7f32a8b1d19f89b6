package atl.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Runs command lines of the host.
 */
public class CommandExecutor {

    public CommandExecutor() {
    }

    /**
     * A command line is valid when it names something to run.
     */
    public boolean isValidCommand(String commandLine) {
        return commandLine.trim().length() > 0;
    }

    /**
     * Starts the command line without waiting for it; its output is dropped.
     * @return true if the program was started
     */
    public boolean execute(String commandLine) {
        try {
            new ProcessBuilder(commandLine.trim().split("\\s+"))
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .start();
            return true;
        } catch (IOException e) {
            Bug.eventTrace("Cannot start " + commandLine + ": " + e);
            return false;
        }
    }

    /**
     * Runs the command line, waits for it and appends its output to output.
     */
    public void executeAndWait(String commandLine, StringBuffer output) {
        try {
            Process p = new ProcessBuilder(commandLine.trim().split("\\s+"))
                .redirectErrorStream(true)
                .start();
            InputStream in = p.getInputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                output.append(new String(buf, 0, n));
            }
            p.waitFor();
        } catch (IOException | InterruptedException e) {
            Bug.eventTrace("Cannot run " + commandLine + ": " + e);
        }
    }
}
