package atl.scsi;

import atl.action.AvailableActionData;
import atl.util.d;
import atl.util.ob;
import atl.util.pb;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds the status, status string and data of each SCSI data type of a
 * device, and reads and writes them from and to a stream.
 */
public class fe extends ob implements l, pb {
    public fe() {
        // Slot numbers used below stay under 8. Slots 3 and 5 are neither read nor written by this
        // class.
        super(8);

    } // end of default constructor

    /**
     * Permanent storage restore.
     */
    public void Ǳ(DataInputStream input, int version) throws IOException {
        ǥ();

        // device definition
        int additionalDataStatus = input.readInt();
        Ǧ(6, additionalDataStatus);
        ǧ(6, input.readUTF());
        // The status read from the stream alone decides whether a body follows; any other value
        // means the next record starts immediately.
        if (additionalDataStatus == STATUS_DATA) {
            fb data = new fb();
            data.Ǳ(input, version);
            ǣ(6, data);
        }

        // device actions
        additionalDataStatus = input.readInt();
        Ǧ(7, additionalDataStatus);
        ǧ(7, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            AvailableActionData data = new AvailableActionData();
            data.Ǳ(input, version);
            ǣ(7, data);
        }

        // test unit ready
        additionalDataStatus = input.readInt();
        Ǧ(0, additionalDataStatus);
        ǧ(0, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            d data = new vb();
            data.Ǳ(input, version);
            ǣ(0, data);
        }

        // inquiry
        additionalDataStatus = input.readInt();
        Ǧ(1, additionalDataStatus);
        ǧ(1, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            d data = new df();
            data.Ǳ(input, version);
            ǣ(1, data);
        }

        // mode sense map
        additionalDataStatus = input.readInt();
        Ǧ(2, additionalDataStatus);
        ǧ(2, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            fc data = new fc();
            data.Ǳ(input, version);
            ǣ(2, data);
        }

        // log sense
        additionalDataStatus = input.readInt();
        Ǧ(4, additionalDataStatus);
        ǧ(4, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            ScsiLogSenseMap data = new ScsiLogSenseMap();
            data.Ǳ(input, version);
            ǣ(4, data);
        }
    }

    /**
     * Sections print in the same order as the stream. The casts assume the classes that Ǳ stores
     * for each slot.
     */
    public String toString() {
        int additionalDataStatus;
        String string = new String();

        string += "DATA_TYPE_DEVICE_DEF\n";
        additionalDataStatus = Ǥ(6);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + Ǩ(6) + "\n";
        // The heading is printed even when there is no body, leaving the section empty.
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            fb data = (fb) ǩ(6);
            string += data.toString();
        }
        string += "\n";

        string += "DATA_TYPE_DEVICE_ACTIONS\n";
        additionalDataStatus = Ǥ(7);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + Ǩ(7) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            AvailableActionData data = (AvailableActionData) ǩ(7);
            string += data.toString();
        }
        string += "\n";

        string += "DATA_TYPE_TEST_UNIT_READY\n";
        additionalDataStatus = Ǥ(0);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + Ǩ(0) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            vb data = (vb) ǩ(0);
            string += data.toString();
        }
        string += "\n";

        string += "DATA_TYPE_INQUIRY\n";
        additionalDataStatus = Ǥ(1);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + Ǩ(1) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            df data = (df) ǩ(1);
            string += data.toString();
        }
        string += "\n";

        string += "DATA_TYPE_MODE_SENSE_MAP\n";
        additionalDataStatus = Ǥ(2);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + Ǩ(2) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            fc data = (fc) ǩ(2);
            string += data.toString();
        }
        string += "\n";

        string += "DATA_TYPE_LOG_SENSE\n";
        additionalDataStatus = Ǥ(4);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + Ǩ(4) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            ScsiLogSenseMap data = (ScsiLogSenseMap) ǩ(4);
            string += data.toString();
        }
        string += "\n";

        return string;
    }

    /**
     * Permanent storage store.
     */
    public void ǰ(DataOutputStream output, int version) throws IOException {
        // Mirror of Ǳ, with the same record order and layout. A status other than STATUS_DATA
        // writes no body, so that slot's data object is never cast or used.
        int additionalDataStatus;

        additionalDataStatus = Ǥ(6);
        output.writeInt(additionalDataStatus);
        output.writeUTF(Ǩ(6));
        if (additionalDataStatus == STATUS_DATA) {
            fb data = (fb) ǩ(6);
            data.ǰ(output, version);
        }

        additionalDataStatus = Ǥ(7);
        output.writeInt(additionalDataStatus);
        output.writeUTF(Ǩ(7));
        if (additionalDataStatus == STATUS_DATA) {
            AvailableActionData data = (AvailableActionData) ǩ(7);
            data.ǰ(output, version);
        }

        additionalDataStatus = Ǥ(0);
        output.writeInt(additionalDataStatus);
        output.writeUTF(Ǩ(0));
        if (additionalDataStatus == STATUS_DATA) {
            vb data = (vb) ǩ(0);
            data.ǰ(output, version);
        }

        additionalDataStatus = Ǥ(1);
        output.writeInt(additionalDataStatus);
        output.writeUTF(Ǩ(1));
        if (additionalDataStatus == STATUS_DATA) {
            df data = (df) ǩ(1);
            data.ǰ(output, version);
        }

        additionalDataStatus = Ǥ(2);
        output.writeInt(additionalDataStatus);
        output.writeUTF(Ǩ(2));
        if (additionalDataStatus == STATUS_DATA) {
            fc data = (fc) ǩ(2);
            data.ǰ(output, version);
        }

        additionalDataStatus = Ǥ(4);
        output.writeInt(additionalDataStatus);
        output.writeUTF(Ǩ(4));
        if (additionalDataStatus == STATUS_DATA) {
            ScsiLogSenseMap data = (ScsiLogSenseMap) ǩ(4);
            data.ǰ(output, version);
        }
    }

} // end of fe class
