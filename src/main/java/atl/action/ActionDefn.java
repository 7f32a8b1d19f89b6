package atl.action;

import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.command.CommandKeys;
import atl.util.Bug;
import atl.util.ThresholdConvertableString;
import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds one action setup: whether email and a user command are enabled, the command title and the
 * threshold data. read and write read and write these fields in the same order.
 */
public class ActionDefn 
implements Streamable, Cloneable, BundleNames, CommandKeys {

    /**
     *  The default constructor.
     */
	public ActionDefn() {
        reset();
	}
	
    /** 
     * Resets the action definition object to its default state.
     */
	public void reset() {
	    emailEnabled = false;
	    commandEnabled = false;
	    // The default title is the NO_COMMAND text from the command bundle. reset() therefore
	    // needs that bundle.
	    commandTitle = new String(ATLResources.getString(
	                                            "atl.resources.command.CommandBundle",
	                                            "NO_COMMAND"));
		thresholdData = new ThresholdConvertableString();
	}
	
	public Object clone() {
	    ActionDefn clonedObject = new ActionDefn();
	    
	    clonedObject.emailEnabled = emailEnabled;
	    clonedObject.commandEnabled = commandEnabled;
	    clonedObject.commandTitle = new String(commandTitle);
	    	    
	    // Clone the threshold object
	    ThresholdConvertableString tDataClone = null;
		try {
			// The threshold copy is made from the source's runtime class, so it keeps its
			// subclass. If that fails, it falls back to a plain ThresholdConvertableString and
			// still copies the six values below.
			tDataClone =
				thresholdData.getClass().newInstance();
		} catch (Exception exc) {
			exc.printStackTrace();
			Bug.actionTrace(exc.toString());
			tDataClone = new ThresholdConvertableString();
		}
		// Only these six values are carried over. Any other state held by a threshold subclass is
		// left at the new instance's defaults.
		tDataClone.setName(thresholdData.getName());
		tDataClone.setValue(thresholdData.getValue());
		tDataClone.setLimit(thresholdData.getLimit());
		tDataClone.setLabel(thresholdData.getLabel());
		tDataClone.setDescription(thresholdData.getDescription());
		tDataClone.setPage(thresholdData.getPage());
		clonedObject.setThresholdData(tDataClone);
	    		
	    return clonedObject;		
	}

    /**
     * Returns the value of commandEnabled.
     */
    public boolean isCommandEnabled() {
		return commandEnabled;
	}

    /**
     * Returns the value of emailEnabled.
     */
    public boolean isEmailEnabled() {
		return emailEnabled;
	}

    /**
     * Returns the value of commandTitle.
     */
    public String getCommandTitle() {
		return commandTitle;
	}

    /**
     * Returns the value of thresholdData.
     */
    public ThresholdConvertableString getThresholdData() {
		return thresholdData;
	}

    /**
     * An action definition carries no command arguments of its own.
     */
    public String getArguments() {
		return new String();
	}

    /**
     * Reads the definition from the stream; the threshold data is
     * instantiated from the class name stored before it.
     */
	public void read(DataInputStream dis, int ver) throws IOException {
        // thresholdData is replaced only after the nested read succeeds. If the read fails there,
        // it keeps the default set by reset().
        reset();
	    
        emailEnabled = dis.readBoolean();
	    commandEnabled = dis.readBoolean();
	    commandTitle = dis.readUTF();
	    
	    try {
			String cName = dis.readUTF();
			// The class is loaded without initialising it and is checked against
			// ThresholdConvertableString before an instance is created.
			Class cls = Class.forName(cName, false,
					ActionDefn.class.getClassLoader());
			if (!ThresholdConvertableString.class.isAssignableFrom(cls)) {
				throw new IOException("Unexpected threshold data class: " + cName);
			}
			ThresholdConvertableString th = (ThresholdConvertableString) cls.newInstance();
			th.read(dis, ver);
			thresholdData = th;
		} catch (Exception ex) {
			Bug.actionTrace(ex.toString());
			throw new IOException(ex.toString());
		}		
	}
	
    /**
     * Sets the value of commandEnabled.
     * @param newCommandEnabled The new value of commandEnabled.
     */
    public void setCommandEnabled(boolean newCommandEnabled) {
		commandEnabled = newCommandEnabled;
	}

    /**
     * Sets the value of commandTitle.
     * @param newCommandTitle The new value of commandTitle.
     */
    public void setCommandTitle(String newCommandTitle) {
		commandTitle = newCommandTitle;
	}

    /**
     * Sets the value of emailEnabled.
     * @param newEmailEnabled The new value of emailEnabled.
     */
    public void setEmailEnabled(boolean newEmailEnabled) {
		emailEnabled = newEmailEnabled;
	}

    /**
     * Sets the value of thresholdData.
     * @param newThresholdData The new value of thresholdData.
     */
    public void setThresholdData(ThresholdConvertableString newThresholdData) {
		thresholdData = newThresholdData;
	}
	
    /**
     * Returns a readable description of the action definition.
     */
    public String toString() {
		String s = new String();
	    s = s + "Email Enabled      : " + emailEnabled + "\n" ;
	    s = s + "Command Enabled    : " + commandEnabled + "\n" ;
	    s = s + "Command Title      : " + commandTitle + "\n" ;
	    s = s + "Threshold Data     :\n" + thresholdData + "\n" ;
		return s;
	}

    /**
     * Writes the definition to the stream, including the class name of
     * the threshold data.
     */
	public void write(DataOutputStream dos, int ver) throws IOException {
        // The order must match read: two booleans, the title, the threshold class name, then the
        // threshold's own data. commandTitle must not be null, because writeUTF throws on null.
        dos.writeBoolean(emailEnabled);
	    dos.writeBoolean(commandEnabled);
	    dos.writeUTF(commandTitle);
	    
	    // The class name lets read recreate the same subclass. That class therefore needs an
	    // accessible no-argument constructor.
	    dos.writeUTF(thresholdData.getClass().getName());
	    thresholdData.write(dos, ver);
		
	}
	
	/**
     *  The instance variable emailEnabled
     */
    private boolean emailEnabled;
    
    /**
     *  The instance variable commandEnabled
     */
    private boolean commandEnabled;
    
    /**
     *  The instance variable commandTitle
     */
    private String commandTitle;
    
    /**
     *  The instance variable thresholdData
     */
    private ThresholdConvertableString thresholdData;


}
