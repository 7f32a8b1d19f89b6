package atl.action;

import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.action.ActionMessageKeys;
import atl.util.ob;
import atl.util.pb;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Three slots, each holding a status, a status string and a data object. Slots 0 and 1 hold an
 * ActionDefn; slot 2 holds an ActionList.
 */
public class AvailableActionData 
extends ob
implements ActionConstants, pb, BundleNames, ActionMessageKeys {

    /**
     * Constructor AvailableActionData.
     */
    public AvailableActionData() {
        // The slot count 3 matches the fixed indexes 0 to 2 used throughout.
        super(3);
        ǥ();
    }
    
    /**
     * Resets the available action data object to the original state.
     * Slot 0 holds the available action, slot 1 the unavailable action
     * and slot 2 the threshold action set; status 2 marks present data.
     */
    public void ǥ() {
        // Each slot starts with status 2, the S_SUCCESS text and a fresh data object.
        super.ǥ();
        String defSuccessStr = ATLResources.getString(
                "atl.resources.action.ActionMessageBundle", "S_SUCCESS");
        Ǧ(
            0,
            2);
            ǧ(0, defSuccessStr);
            ǣ(0, new ActionDefn());
        Ǧ(
            1,
            2);
            ǧ(1, defSuccessStr);
            ǣ(1, new ActionDefn());
        Ǧ(
            2,
            2);
            ǧ(2, defSuccessStr);
            ǣ(2, new ActionList());
    }
    
    public void Ǳ(DataInputStream dis, int ver) throws IOException {
        ǥ();

        // Per slot, the stream holds an int status, a UTF status string, then the data only when
        // the status is 2. For any other status the slot keeps the default data from ǥ().
        int dataType = dis.readInt();
        Ǧ(0, dataType);
        ǧ(0, dis.readUTF());
        
        if (dataType == 2) {
            ActionDefn actionDefn = new ActionDefn();
            actionDefn.Ǳ(dis, ver);
            ǣ(0, actionDefn);
        }
        
        dataType = dis.readInt();
        Ǧ(1, dataType);
        ǧ(1, dis.readUTF());

        if (dataType == 2) {
            ActionDefn actionDefn = new ActionDefn();
            actionDefn.Ǳ(dis, ver);
            ǣ(1, actionDefn);
        }

        dataType = dis.readInt();
        Ǧ(2, dataType);
        ǧ(2, dis.readUTF());

        if (dataType == 2) {
            ActionList actionThreshold = new ActionList();
            actionThreshold.Ǳ(dis, ver);
            ǣ(2, actionThreshold);
        }
    
    }

    public String toString() {

        String s = new String();
        int resCode;

        resCode = 0;
        s = s + "DATA_TYPE_AVAILABLE_ACTION\n";
        s = s + "Status :" + Ǥ(resCode) + "\n";
        s = s + "Status String :" + Ǩ(resCode) + "\n";
        s = s + "Data :\n\n";
        
        // Data is printed only for status 2.
        if (Ǥ(resCode) == 2)
        {
            ActionDefn actionDefn = (ActionDefn) ǩ(resCode);
            s = s + actionDefn.toString();
        }

        s = s + "\n";
        resCode = 1;
        s = s + "DATA_TYPE_UNAVAILABLE_ACTION\n";
        s = s + "Status :" + Ǥ(resCode) + "\n";
        s = s + "Status String:" + Ǩ(resCode) + "\n";
        s = s + "Data :\n\n";
        
        if (Ǥ(resCode) == 2)
        {
            ActionDefn actionDefn = (ActionDefn) ǩ(resCode);
            s = s + actionDefn.toString();
        }
        
        s = s + "\n";
        resCode = 2;
        s = s + "DATA_TYPE_THRESHOLD_ACTION_SET\n";
        s = s + "Status :" + Ǥ(resCode) + "\n";
        s = s + "Status String:" + Ǩ(resCode) + "\n";
        s = s + "Data :\n\n";
        
        if (Ǥ(resCode) == 2)
        {
            ActionList actionDefn = (ActionList) ǩ(resCode);
            s = s + actionDefn.toString();
        }
        
        s = s + "\n";

        return s;
    }

    /**
     * Slots are written in order 0, 1, 2, mirroring Ǳ. A slot's data is written only when its
     * status is 2, so data under any other status is not saved.
     */
    public void ǰ(
        DataOutputStream dos,
        int ver)
        throws IOException {

        int resCode = 0;

        int dataType = Ǥ(resCode);
        dos.writeInt(dataType);
        dos.writeUTF(Ǩ(resCode));

        if (dataType == 2) {
            // These casts assume slots 0 and 1 hold an ActionDefn and slot 2 holds an ActionList. Any
            // other type throws ClassCastException.
            ActionDefn actionDefn = (ActionDefn) ǩ(resCode);
            actionDefn.ǰ(dos, ver);
        }

        resCode = 1;
 
        dataType = Ǥ(resCode);
        dos.writeInt(dataType);
        dos.writeUTF(Ǩ(resCode));
        
        if (dataType == 2) {
            ActionDefn actionDefn = (ActionDefn) ǩ(resCode);
            actionDefn.ǰ(dos, ver);
        }

        resCode = 2;
 
        dataType = Ǥ(resCode);
        dos.writeInt(dataType);
        dos.writeUTF(Ǩ(resCode));
        
        if (dataType == 2) {
            ActionList actionThreshold = (ActionList) ǩ(resCode);
            actionThreshold.ǰ(dos, ver);
        }

    }
}
