package atl.command;

/**
 * The Class CommandParseException - this is the exception thrown by
 * the command parse.  It is thrown when a command description is
 * invalid or cannot be read, and when the command directory
 * does not exist.
 */
public class CommandParseException extends java.lang.Exception{
    /**
     * This form leaves getMessage() null, and parseAll's concatenation would then add "null" to
     * its error string.
     */
    public CommandParseException() {
        super();
    }
    
    /**
     * The constructor takes the exception message string.
     * @param msg - the exception message
     */
    public CommandParseException(String msg) {
        super(msg);
    }
}
