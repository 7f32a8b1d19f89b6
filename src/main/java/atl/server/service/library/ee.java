/*
 * Carries one library create or update request between client and server as a Streamable record. A
 * blank instance starts with usable defaults and can be filled by read; the full constructor sets
 * every field at once. read and write walk the same field order, so a change to one must be
 * mirrored at the same place in the other.
 */
package atl.server.service.library;

import atl.action.AvailableActionData;
import atl.scsi.n;
import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A library create or update request, sent by the client as the request object: the operation,
 * the medium changer and drive device names, the persistent data, the action containers of the
 * changer and of each drive, and the mode select data (may be null).
 */
public class ee implements Streamable
{
    /**
     * These defaults keep every getter non-null on a blank instance, except getModeSelect, which
     * stays null until the constructor or read sets it.
     */
    private String              operation = "create";
    private String              changerName = "";
    private Vector              driveNames = new Vector();
    private xd                  persistentData = new xd();
    private AvailableActionData changerActions = new AvailableActionData();
    private Vector              driveActions = new Vector();
    private n                   modeSelect;

    public ee()
    {
    }

    /**
     * The given Vectors and objects are stored without copying, so the caller and this request
     * share them, and later changes by either side show in the other.
     */
    public ee(String operation, String changerName, Vector driveNames, xd persistentData,
              AvailableActionData changerActions, Vector driveActions, n modeSelect)
    {
        this.operation = operation;
        this.changerName = changerName;
        this.driveNames = driveNames;
        this.persistentData = persistentData;
        this.changerActions = changerActions;
        this.driveActions = driveActions;
        this.modeSelect = modeSelect;
    }

    /** "create" or "update". */
    public String getOperation()
    {
        return operation;
    }

    public String getChangerName()
    {
        return changerName;
    }

    public Vector getDriveNames()
    {
        return driveNames;
    }

    public xd getPersistentData()
    {
        return persistentData;
    }

    public AvailableActionData getChangerActions()
    {
        return changerActions;
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus
     * 1.
     */
    public AvailableActionData getDriveActions(int drive)
    {
        return (AvailableActionData)driveActions.elementAt(drive);
    }

    public Vector getDriveActions()
    {
        return driveActions;
    }

    public n getModeSelect()
    {
        return modeSelect;
    }

    public void read(DataInputStream in, int fileVersion) throws IOException
    {
        operation = in.readUTF();
        changerName = in.readUTF();
        // Each read replaces the lists and records with new ones, so reading into a used instance
        // does not add to its old entries.
        driveNames = new Vector();
        int size = in.readInt();
        for (int i = 0; i < size; i++)
        {
            driveNames.addElement(in.readUTF());
        }
        // A fresh xd starts at its defaults, and read overwrites only the fields found in the
        // stream; a stream holding just KEY and NAME leaves CONTACT_ID at "-1".
        persistentData = new xd();
        persistentData.read(in, fileVersion);
        changerActions = new AvailableActionData();
        changerActions.read(in, fileVersion);
        driveActions = new Vector();
        // The drive action count is read on its own and need not equal the drive name count.
        size = in.readInt();
        for (int i = 0; i < size; i++)
        {
            AvailableActionData actions = new AvailableActionData();
            actions.read(in, fileVersion);
            driveActions.addElement(actions);
        }
        modeSelect = null;
        // A boolean before the optional part tells whether it follows; write sends false and
        // nothing more when modeSelect is null.
        if (in.readBoolean())
        {
            modeSelect = new n();
            modeSelect.read(in, fileVersion);
        }
    }

    public void write(DataOutputStream out, int fileVersion) throws IOException
    {
        out.writeUTF(operation);
        out.writeUTF(changerName);
        out.writeInt(driveNames.size());
        for (int i = 0; i < driveNames.size(); i++)
        {
            out.writeUTF((String)driveNames.elementAt(i));
        }
        persistentData.write(out, fileVersion);
        changerActions.write(out, fileVersion);
        out.writeInt(driveActions.size());
        for (int i = 0; i < driveActions.size(); i++)
        {
            ((AvailableActionData)driveActions.elementAt(i)).write(out, fileVersion);
        }
        out.writeBoolean(modeSelect != null);
        if (modeSelect != null)
        {
            modeSelect.write(out, fileVersion);
        }
    }
}
