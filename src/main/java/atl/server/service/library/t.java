/*
 * Holds one library's status and moves it between server and client through read and write.
 * ObservableLibrary joins the toString text of every library and notifies its observers when the
 * joined text differs from the last poll. What toString prints therefore decides when a status
 * counts as changed.
 */
package atl.server.service.library;

import atl.scsi.cc;
import atl.scsi.fe;
import atl.serial.tc;
import atl.util.StatusSlots;
import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Status of a library: its state, persistent data, the results of the medium changer and of
 * each transport, and the serial device. Sent to clients; not stored.
 */
public class t implements Streamable
{
    private int             state = 0;
    private xd              persistentData = new xd();
    private cc              changer;
    private tc              serialDevice = new tc();
    private Vector          transports = new Vector();

    public int
    getState()
    {
        return state;
    }

    public void
    setState(int state)
    {
        this.state = state;
    }

    /**
     * Clear the changer and transport results.
     */
    public void
    clearResults()
    {
        // Until setChanger runs again, the changer is null and toString prints null for the medium
        // changer.
        changer = null;
        transports = new Vector();
    }

    public void
    setPersistentData(xd persistentData)
    {
        this.persistentData = persistentData;
    }

    public void
    setChanger(cc changer)
    {
        this.changer = changer;
    }

    public void
    setSerialDevice(tc serialDevice)
    {
        this.serialDevice = serialDevice;
    }

    /**
     * Append the results of one transport.
     */
    public void
    addTransport(fe transport)
    {
        transports.addElement(transport);
    }

    /**
     * The medium changer results.
     */
    public StatusSlots
    getChanger()
    {
        // The cc field is returned as a StatusSlots, so callers reach it only through the
        // StatusSlots methods.
        return changer;
    }

    public xd
    getPersistentData()
    {
        return persistentData;
    }

    public void
    read(DataInputStream in, int fileVersion)
        throws IOException
    {
        // Fields arrive in the order write sends them: state, persistent data, changer, serial
        // device, transport count, then each transport.
        state = in.readInt();
        persistentData = new xd();
        persistentData.read(in, fileVersion);
        // Unlike the optional part of ee, the changer has no presence flag in the stream, so read
        // always builds a new one.
        changer = new cc();
        changer.read(in, fileVersion);
        serialDevice = new tc();
        serialDevice.read(in, fileVersion);
        int size = in.readInt();
        transports = new Vector();
        for (int i = 0; i < size; i++)
        {
            fe transport = new fe();
            transport.read(in, fileVersion);
            transports.addElement(transport);
        }
    }

    public void
    write(DataOutputStream out, int fileVersion)
        throws IOException
    {
        out.writeInt(state);
        persistentData.write(out, fileVersion);
        changer.write(out, fileVersion);
        serialDevice.write(out, fileVersion);
        out.writeInt(transports.size());
        for (int i = 0; i < transports.size(); i++)
        {
            ((fe)transports.elementAt(i)).write(out, fileVersion);
        }
    }

    public String
    toString()
    {
        // Transports are numbered from 0 in the order addTransport appended them, so a status with
        // two transports ends with DATA TRANSPORT 0 and DATA TRANSPORT 1.
        String output = "STATE: " + state + "\n" + persistentData + "\nMEDIUM CHANGER:\n" + changer +
            "\nSERIAL DEVICE:\n" + serialDevice + "\n";
        for (int i = 0; i < transports.size(); i++)
        {
            output += "DATA TRANSPORT " + i + ":\n" + transports.elementAt(i) + "\n";
        }
        return output;
    }
}
