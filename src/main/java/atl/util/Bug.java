package atl.util;

/**
 * Console and trace output. Operator messages (message, stopScriptOutput, error) are always printed; the trace
 * members print only when the setting atl.debug is true.
 */
public final class Bug {

    private static boolean trace;

    static {
        readSettings();
    }

    /** Reads the trace switch from the settings. */
    public static void readSettings() {
        trace = "true".equalsIgnoreCase(zc.value("atl.debug", "false").trim());
    }

    private static void trace(String msg) {
        if (trace) {
            System.out.println(msg);
        }
    }

    /** Operator message. */
    public static void message(String msg) {
        System.out.println(msg);
    }

    /** Output of the stop script. */
    public static void stopScriptOutput(String msg) {
        System.out.println(msg);
    }

    /** User command error. */
    public static void error(String msg) {
        System.out.println(msg);
    }

    /** Service trace. */
    public static void serviceTrace(String msg) {
        trace(msg);
    }

    /** Server trace. */
    public static void serverTrace(String msg) {
        trace(msg);
    }

    /** Serial trace. */
    public static void serialTrace(String msg) {
        trace(msg);
    }

    /** Communication trace. */
    public static void commTrace(String msg) {
        trace(msg);
    }

    /** SCSI trace. */
    public static void scsiTrace(String msg) {
        trace(msg);
    }

    /** Action trace. */
    public static void actionTrace(String msg) {
        trace(msg);
    }

    /** User command action trace. */
    public static void userCommandTrace(String msg) {
        trace(msg);
    }

    /** Event trace. */
    public static void eventTrace(String msg) {
        trace(msg);
    }

    /** Command parser and repository lookup trace. */
    public static void parserTrace(String msg) {
        trace(msg);
    }

    /** Library repository trace. */
    public static void libraryTrace(String msg) {
        trace(msg);
    }

    /** Command trace. */
    public static void debug(String msg) {
        trace(msg);
    }

    /** Command line test output (CommandContext.main). */
    public static void print(String msg) {
        System.out.println(msg);
    }

    /** Start-up information. */
    public static void log(String msg) {
        trace(msg);
    }
}
