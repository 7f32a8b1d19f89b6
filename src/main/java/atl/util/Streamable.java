package atl.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An object that reads and writes itself on a data stream.
 */
public interface Streamable {

    void read(DataInputStream in, int version) throws IOException;

    void write(DataOutputStream out, int version) throws IOException;
}
