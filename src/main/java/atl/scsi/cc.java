package atl.scsi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The results of a medium changer: those of fe plus slot 3, the element map of READ ELEMENT STATUS, which is read,
 * written and printed after fe's records in the same status, string and data pattern.
 */
public class cc extends fe {
    public cc() {
        super();
    }

    /**
     * Permanent storage restore.
     */
    public void read(DataInputStream input, int version) throws IOException {
        super.read(input, version);

        // element status
        int additionalDataStatus = input.readInt();
        setStatus(3, additionalDataStatus);
        setText(3, input.readUTF());
        if (additionalDataStatus == STATUS_DATA) {
            gc data = new gc();
            data.read(input, version);
            setData(3, data);
        }
    }

    public String toString() {
        String string = super.toString();

        string += "DATA_TYPE_ELEMENT_STATUS\n";
        int additionalDataStatus = getStatus(3);
        string += "Status :" + additionalDataStatus + "\n";
        string += "Status String:" + getText(3) + "\n";
        string += "Data :\n";
        if (additionalDataStatus == STATUS_DATA) {
            gc data = (gc) getData(3);
            string += data.toString();
        }
        string += "\n";

        return string;
    }

    /**
     * Permanent storage store.
     */
    public void write(DataOutputStream output, int version) throws IOException {
        super.write(output, version);

        int additionalDataStatus = getStatus(3);
        output.writeInt(additionalDataStatus);
        output.writeUTF(getText(3));
        if (additionalDataStatus == STATUS_DATA) {
            gc data = (gc) getData(3);
            data.write(output, version);
        }
    }
}
