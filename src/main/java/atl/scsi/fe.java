/*
 * Keeps the results of fetching six kinds of device data in eight StatusSlots entries, each entry
 * holding a status, a text and an optional data object. read, write and toString all visit slots
 * 6, 7, 0, 1, 2 and 4 in that order, and never touch slots 3 and 5. Each record in the stream is
 * an int status, then a UTF text, then a body only when the status is STATUS_DATA. The class of
 * each body is fixed by its slot, and write casts to the same class that read creates, so other
 * code filling the slots must store those classes.
 */
package atl.scsi;

import atl.action.AvailableActionData;
import atl.util.FieldRecord;
import atl.util.StatusSlots;
import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds the status, status string and data of each SCSI data type of a
 * device, and reads and writes them from and to a stream.
 */
public class fe extends StatusSlots implements ScsiConstants, Streamable {
    public fe() {
        // Eight slots give indices 0 through 7, and 7 is the highest index used below.
        super(8);

    } // end of default constructor

    /**
     * Permanent storage restore.
     */
    public void read(DataInputStream input, int version) throws IOException {
        // Runs before any slot is set. Each record then sets the status and text of its slot, and
        // sets data only for STATUS_DATA.
        reset();

        // device definition
        int additionalDataStatus = input.readInt();
        // The status must be read first because it decides whether a body follows. For example, a
        // status of STATUS_FAILED (1) stores only the number and the text, and the next readInt
        // then starts the device actions record.
        setStatus(6, additionalDataStatus);
        setText(6, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            // The body is parsed by a new object of the class tied to this slot, and it must
            // consume exactly the bytes its write produced, or every later record is misread.
            fb data = new fb();
            data.read(input, version);
            setData(6, data);
        }

        // device actions
        additionalDataStatus = input.readInt();
        setStatus(7, additionalDataStatus);
        setText(7, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            AvailableActionData data = new AvailableActionData();
            data.read(input, version);
            setData(7, data);
        }

        // test unit ready
        additionalDataStatus = input.readInt();
        setStatus(0, additionalDataStatus);
        setText(0, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            FieldRecord data = new vb();
            data.read(input, version);
            setData(0, data);
        }

        // inquiry
        additionalDataStatus = input.readInt();
        setStatus(1, additionalDataStatus);
        setText(1, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            FieldRecord data = new df();
            data.read(input, version);
            setData(1, data);
        }

        // mode sense map
        additionalDataStatus = input.readInt();
        setStatus(2, additionalDataStatus);
        setText(2, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            // fc.read clears its own table and then rebuilds it from the page count and pages that
            // follow in the stream.
            fc data = new fc();
            data.read(input, version);
            setData(2, data);
        }

        // log sense
        additionalDataStatus = input.readInt();
        setStatus(4, additionalDataStatus);
        setText(4, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            // The log sense record is the last one, so read leaves the stream just past its body,
            // or just past its text when there is no body.
            ScsiLogSenseMap data = new ScsiLogSenseMap();
            data.read(input, version);
            setData(4, data);
        }
    }

    /**
     * Sections print in the same order as the stream. The casts assume the classes that read stores
     * for each slot.
     */
    public String toString() {
        // Each section prints the status as a raw number. For example, "Status :2" means
        // STATUS_DATA, and only then is the data printed under "Data :".
        int additionalDataStatus;
        String string = new String();

        string += "DATA_TYPE_DEVICE_DEF\n";
        additionalDataStatus = getStatus(6);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + getText(6) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            fb data = (fb) getData(6);
            string += data.toString();
        }
        string += "\n";

        string += "DATA_TYPE_DEVICE_ACTIONS\n";
        additionalDataStatus = getStatus(7);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + getText(7) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            AvailableActionData data = (AvailableActionData) getData(7);
            string += data.toString();
        }
        string += "\n";

        string += "DATA_TYPE_TEST_UNIT_READY\n";
        additionalDataStatus = getStatus(0);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + getText(0) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            vb data = (vb) getData(0);
            string += data.toString();
        }
        string += "\n";

        string += "DATA_TYPE_INQUIRY\n";
        additionalDataStatus = getStatus(1);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + getText(1) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            df data = (df) getData(1);
            string += data.toString();
        }
        string += "\n";

        string += "DATA_TYPE_MODE_SENSE_MAP\n";
        additionalDataStatus = getStatus(2);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + getText(2) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            fc data = (fc) getData(2);
            string += data.toString();
        }
        string += "\n";

        string += "DATA_TYPE_LOG_SENSE\n";
        additionalDataStatus = getStatus(4);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + getText(4) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            ScsiLogSenseMap data = (ScsiLogSenseMap) getData(4);
            string += data.toString();
        }
        string += "\n";

        return string;
    }

    /**
     * Permanent storage store.
     */
    public void write(DataOutputStream output, int version) throws IOException {
        // Mirror of read, with the same record order and layout. A status other than STATUS_DATA
        // writes no body, so that slot's data object is never cast or used.
        int additionalDataStatus;

        // The order 6, 7, 0, 1, 2, 4 must stay the same as in read, because records carry no slot
        // number and are matched by position alone.
        additionalDataStatus = getStatus(6);
        output.writeInt(additionalDataStatus);
        // DataOutputStream.writeUTF throws on a null string and on text longer than 65535 encoded
        // bytes, so each of the six slots needs a text of that size before write is called.
        output.writeUTF(getText(6));
        if (additionalDataStatus == STATUS_DATA) {
            // A slot with STATUS_DATA must hold an fb, or this cast throws ClassCastException
            // before any body is written.
            fb data = (fb) getData(6);
            data.write(output, version);
        }

        additionalDataStatus = getStatus(7);
        output.writeInt(additionalDataStatus);
        output.writeUTF(getText(7));
        if (additionalDataStatus == STATUS_DATA) {
            AvailableActionData data = (AvailableActionData) getData(7);
            data.write(output, version);
        }

        additionalDataStatus = getStatus(0);
        output.writeInt(additionalDataStatus);
        output.writeUTF(getText(0));
        if (additionalDataStatus == STATUS_DATA) {
            vb data = (vb) getData(0);
            data.write(output, version);
        }

        additionalDataStatus = getStatus(1);
        output.writeInt(additionalDataStatus);
        output.writeUTF(getText(1));
        if (additionalDataStatus == STATUS_DATA) {
            df data = (df) getData(1);
            data.write(output, version);
        }

        additionalDataStatus = getStatus(2);
        output.writeInt(additionalDataStatus);
        output.writeUTF(getText(2));
        if (additionalDataStatus == STATUS_DATA) {
            // fc.write rebuilds its table before writing, so writing a device record also changes
            // the internal table of the mode sense map it holds.
            fc data = (fc) getData(2);
            data.write(output, version);
        }

        additionalDataStatus = getStatus(4);
        output.writeInt(additionalDataStatus);
        output.writeUTF(getText(4));
        if (additionalDataStatus == STATUS_DATA) {
            ScsiLogSenseMap data = (ScsiLogSenseMap) getData(4);
            data.write(output, version);
        }
    }

} // end of fe class
