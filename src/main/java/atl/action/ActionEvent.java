package atl.action;

import atl.event.Event;
import atl.scsi.ScsiConstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An Event that also carries availability, container id, device name and the action definition to
 * run. These fields follow the base Event fields on the stream.
 */
public class ActionEvent 
extends Event 
implements ActionConstants, ScsiConstants {

	public ActionEvent()
	{
	   init();	
	}
	

	public void init() {

	    super.init();
	    // -1 and "-1" are the unset defaults. ActionProcessor parses containerId as an int library
	    // id.
	    availability = ScsiConstants.NOT_SET;
	    containerId = NOT_SET_VALUE;
	    deviceName = new String();
	    actionDefn = new ActionDefn();
	}

    public ActionDefn getActionDefn() {
		return actionDefn;
	}
	
    public int getAvailability() {
		return availability;
	}
	
    public String getContainerId() {
		return containerId;
	}
	
    public String getDeviceName() {
		return deviceName;
	}


	public void read(DataInputStream dis, int ver) throws IOException {
	    // The base fields are read first, then this class's fields, mirroring write.
	    init();
        super.read(dis, ver);
	    availability = dis.readInt();
	    containerId = dis.readUTF();
	    deviceName = dis.readUTF();
	    actionDefn.read(dis, ver);
	}

    /**
     * Sets the value of actionDefn.
     * @param newActionDefn The new value of actionDefn.
     */
    public void setActionDefn(ActionDefn newActionDefn) {
		// A clone is stored, so later changes to the caller's object do not reach this event.
		// getActionDefn() returns the stored object itself.
		actionDefn = (ActionDefn) newActionDefn.clone();
	}

    /**
     * Sets the value of availability.
     * @param newAvailability The new value of availability.
     */
    public void setAvailability(int newAvailability) {
		availability = newAvailability;
	}

    /**
     * Sets the value of containerId.
     * @param newContainerId The new value of containerId.
     */
    public void setContainerId(String newContainerId) {
		containerId = newContainerId;
	}

    /**
     * Sets the value of deviceName.
     * @param newDeviceName The new value of deviceName.
     */
    public void setDeviceName(String newDeviceName) {
		deviceName = newDeviceName;
	}
	
	public String toString() {
	    String s = new String();
	    s = s + super.toString();
	    s = s + "Availability       : " + availability + "\n";
	    s = s + "ContainerId        : " + containerId + "\n";
	    s = s + "Device Name        : " + deviceName + "\n";
	    s = s + "Action Definition  :\n";
	    s = s + actionDefn.toString();
	    
		return s;
	}

	/**
	 * The write order must stay the same as read.
	 */
	public void write(DataOutputStream dos, int ver) throws IOException {
        super.write(dos, ver);
	    dos.writeInt(availability);
	    dos.writeUTF(containerId);
	    dos.writeUTF(deviceName);
		actionDefn.write(dos, ver);
	}

	/**
	 *  The instance variable availability
	 */
	int availability;

	/**
	 *  The instance variable containerId
	 */
	String containerId;

	/**
	 *  The instance variable deviceName
	 */
	String deviceName;

	/**
	 *  The instance variable actionDefn
	 */
	ActionDefn actionDefn;


}
