package atl.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An object that reads and writes itself on a data stream.
 */
public interface pb {

    void Ǳ(DataInputStream in, int version) throws IOException;

    void ǰ(DataOutputStream out, int version) throws IOException;
}
