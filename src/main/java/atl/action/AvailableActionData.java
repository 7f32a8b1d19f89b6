package atl.action;

import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.action.ActionMessageKeys;
import atl.scsi.ScsiConstants;
import atl.util.StatusSlots;
import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Three slots, each holding a status, a status string and a data object. Slots 0 and 1 hold an
 * ActionDefn; slot 2 holds an ActionList.
 */
public class AvailableActionData 
extends StatusSlots
implements ActionConstants, Streamable, BundleNames, ActionMessageKeys {

    /**
     * Constructor AvailableActionData.
     */
    public AvailableActionData() {
        // The slot count 3 matches the fixed indexes 0 to 2 used throughout.
        super(3);
        reset();
    }
    
    /**
     * Resets the available action data object to the original state.
     * Slot 0 holds the available action, slot 1 the unavailable action
     * and slot 2 the threshold action set; status 2 marks present data.
     */
    public void reset() {
        // Each slot starts with status 2, the S_SUCCESS text and a fresh data object.
        super.reset();
        String defSuccessStr = ATLResources.getString(
                "atl.resources.action.ActionMessageBundle", "S_SUCCESS");
        setStatus(
            0,
            ScsiConstants.STATUS_DATA);
            setText(0, defSuccessStr);
            setData(0, new ActionDefn());
        setStatus(
            1,
            ScsiConstants.STATUS_DATA);
            setText(1, defSuccessStr);
            setData(1, new ActionDefn());
        setStatus(
            2,
            ScsiConstants.STATUS_DATA);
            setText(2, defSuccessStr);
            setData(2, new ActionList());
    }
    
    public void read(DataInputStream dis, int ver) throws IOException {
        reset();

        // Per slot, the stream holds an int status, a UTF status string, then the data only when
        // the status is 2. For any other status the slot keeps the default data from reset().
        int status = dis.readInt();
        setStatus(0, status);
        setText(0, dis.readUTF());
        
        if (status == ScsiConstants.STATUS_DATA) {
            ActionDefn actionDefn = new ActionDefn();
            actionDefn.read(dis, ver);
            setData(0, actionDefn);
        }
        
        status = dis.readInt();
        setStatus(1, status);
        setText(1, dis.readUTF());

        if (status == ScsiConstants.STATUS_DATA) {
            ActionDefn actionDefn = new ActionDefn();
            actionDefn.read(dis, ver);
            setData(1, actionDefn);
        }

        status = dis.readInt();
        setStatus(2, status);
        setText(2, dis.readUTF());

        if (status == ScsiConstants.STATUS_DATA) {
            ActionList actionThreshold = new ActionList();
            actionThreshold.read(dis, ver);
            setData(2, actionThreshold);
        }
    
    }

    public String toString() {

        String s = new String();
        int slot;

        slot = 0;
        s = s + "DATA_TYPE_AVAILABLE_ACTION\n";
        s = s + "Status :" + getStatus(slot) + "\n";
        s = s + "Status String :" + getText(slot) + "\n";
        s = s + "Data :\n\n";
        
        // Data is printed only for status 2.
        if (getStatus(slot) == ScsiConstants.STATUS_DATA)
        {
            ActionDefn actionDefn = (ActionDefn) getData(slot);
            s = s + actionDefn.toString();
        }

        s = s + "\n";
        slot = 1;
        s = s + "DATA_TYPE_UNAVAILABLE_ACTION\n";
        s = s + "Status :" + getStatus(slot) + "\n";
        s = s + "Status String:" + getText(slot) + "\n";
        s = s + "Data :\n\n";
        
        if (getStatus(slot) == ScsiConstants.STATUS_DATA)
        {
            ActionDefn actionDefn = (ActionDefn) getData(slot);
            s = s + actionDefn.toString();
        }
        
        s = s + "\n";
        slot = 2;
        s = s + "DATA_TYPE_THRESHOLD_ACTION_SET\n";
        s = s + "Status :" + getStatus(slot) + "\n";
        s = s + "Status String:" + getText(slot) + "\n";
        s = s + "Data :\n\n";
        
        if (getStatus(slot) == ScsiConstants.STATUS_DATA)
        {
            ActionList actionList = (ActionList) getData(slot);
            s = s + actionList.toString();
        }
        
        s = s + "\n";

        return s;
    }

    /**
     * Slots are written in order 0, 1, 2, mirroring read. A slot's data is written only when its
     * status is 2, so data under any other status is not saved.
     */
    public void write(
        DataOutputStream dos,
        int ver)
        throws IOException {

        int slot = 0;

        int status = getStatus(slot);
        dos.writeInt(status);
        dos.writeUTF(getText(slot));

        if (status == ScsiConstants.STATUS_DATA) {
            // These casts assume slots 0 and 1 hold an ActionDefn and slot 2 holds an ActionList. Any
            // other type throws ClassCastException.
            ActionDefn actionDefn = (ActionDefn) getData(slot);
            actionDefn.write(dos, ver);
        }

        slot = 1;
 
        status = getStatus(slot);
        dos.writeInt(status);
        dos.writeUTF(getText(slot));
        
        if (status == ScsiConstants.STATUS_DATA) {
            ActionDefn actionDefn = (ActionDefn) getData(slot);
            actionDefn.write(dos, ver);
        }

        slot = 2;
 
        status = getStatus(slot);
        dos.writeInt(status);
        dos.writeUTF(getText(slot));
        
        if (status == ScsiConstants.STATUS_DATA) {
            ActionList actionThreshold = (ActionList) getData(slot);
            actionThreshold.write(dos, ver);
        }

    }
}
