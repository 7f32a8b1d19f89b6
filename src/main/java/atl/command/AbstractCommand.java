package atl.command;

/**
 * The Class AbstractCommand.
 */
public abstract class AbstractCommand implements Command {
    
    /** The enable flag for command. */
    boolean enabled = false;
    
    /** The command input. */
    Object input;
    
    /** The command message for user readable success and
     * error messages */
    String message;
    
    /** The command name. */
    String name;
    
    /** The command path. */
    String path;
    
    /** The command result data retrieval object. */
    Object result;
    
    /** The status code of the command; -2 after a reset. */ 
    int status = -2;
    
    /** The command target for the device that the command applies to.*/
    CommandContext target;
    
    /** The command title. */
    String title;

    /**
     * The constructor.
     */
    public AbstractCommand() {
        // After reset, status is -2, enabled is false, target, input and result are null, and the
        // strings are empty.
        reset();
    }
    
    /**
     * Use this constructor to make a command that
     * needs to know its target up front.
     * 
     * @param inTarget the command target object
     */
    public AbstractCommand(CommandContext inTarget) {
        // target is set after reset because reset clears it.
        reset();
        target = inTarget;
    }

    /**
     * Reset all fields to their empty values.
     */
    public void reset() {
        name = new String();
        path = new String();
        title = new String();
        target = null;
        enabled = false;
        input = null;
        result = null;
        status = -2;
        message = new String();
    }    
    
    /**
     * Prepare the command.
     * 
     * @param inDeviceTypeName the device type name
     * 
     * @throws CommandParseException if the command cannot be prepared
     */
    public abstract void prepare(String inDeviceTypeName)
        throws CommandParseException;
        
    /**
     * Starts the command.
     */
    public abstract void start();

    /**
     * Stops the command.
     */
    public abstract void stop();

    /**
     * Gets command name.
     * 
     * @return the name
     */
    public String getName() {
        // Unlike getMessage, these getters return the field itself, not a new String.
        return name;
    }

    /**
     * Gets the command path.
     * 
     * @return the path
     */
    public String getPath() {
        return path;
    }

    /**
     * Gets the command title.
     * 
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the command result.
     * 
     * @return the result the command result object
     */
    public Object getResult() {
        return result;
    }

    /**
     * Gets the status code of the command.
     * @return the status code
     */
    public int getStatus() {
        return status;
    }

    /**
     * Gets the command's message.
     * @return the user readable message, or an empty string if none
     */
    public String getMessage() {
        if (message != null) {
            // reset and setMessage never leave message null. It can be null only if code in this
            // package assigns the field directly.
            return new String(message);
        } else {
            return new String();
        }
    }
    
    /**
     * Gets the enabled flag.
     * @return the enabled flag
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Process the command.
     */
    public abstract void process();

    /**
     * Finish the command.
     */
    public abstract void finish();
    
    /**
     * Sets the command name.
     * 
     * @param inName the new name
     */
    public void setName(String inName) {
        // new String(null) throws NullPointerException, so setName, setPath, setTitle and
        // setMessage reject null. setInput and setResult accept it.
        name = new String(inName);
    }
    
    /**
     * Sets the command path.
     * 
     * @param inPath the new path
     */
    public void setPath(String inPath) {
        path = new String(inPath);
    }
    
    /**
     * Sets the command title.
     * 
     * @param inTitle the new title
     */
    public void setTitle(String inTitle) {
        title = new String(inTitle);
    }
    
    /**
     * Sets the input object.
     * 
     * @param inObject the new input object
     */
    public void setInput(Object inObject) {
        input = inObject;
    }
    
    /**
     * Sets the enabled flag.
     * 
     * @param inBoolean the new enabled state
     */
    public void setEnabled(boolean inBoolean) {
        enabled = inBoolean;
    }
    
    /**
     * Sets the command result.
     * 
     * @param inResult the new result
     */
    public void setResult(Object inResult) {
        result = inResult;
    }
    
    /** Sets the status code.
     * 
     * @param inStatus the status code
     */
    public void setStatus(int inStatus) {
        status = inStatus;
    }

    /**
     * Sets the message.
     * 
     * @param inMessage the new message
     */
    public void setMessage(String inMessage) {
        message = new String(inMessage);
    }
    
    /**
     * Perform the command.
     */
    public abstract void perform();

    /**
     * Gets the status code.
     * 
     * @return the status code
     */
    public int getStatusCode() {
        // Returns the same field as getStatus.
        return status;
    }
}
