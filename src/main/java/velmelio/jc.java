package velmelio;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Socket layer: connect to a license server, agree the packet mask, drop the connection.
 *
 * Mask handshake (unmasked packets): the client sends 'h' with the user text at 2 and the display
 * at 44; the server answers 'A' with, as decimal text, the mask word at 2, its major version at 14
 * and minor version at 26, and its version letter at 38. All later packets are masked with that
 * word.
 */
class jc {

    /**
     * Connects to server with the read timeout params.Ǧ (7 s when not positive). On success sets
     * ___37 and ˠ and raises ___39. An unknown host records -14; any other failure leaves the
     * socket null with the error unchanged.
     */
    static void ˍ(LicenseContext vector_countedobject, me server, String daemon, int tries) {
        if (vector_countedobject.config.___37 != null)
            ˎ(vector_countedobject, 0);
        int timeout = (vector_countedobject.params.Ǧ <= 0 ? 7 : vector_countedobject.params.Ǧ) * 1000;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(server.host, server.port), timeout);
            socket.setSoTimeout(timeout);
        } catch (UnknownHostException unknownhostexception) {
            vector_countedobject.setError(-14, 403, 0);
            return;
        } catch (IOException ioexception) {
            return;
        } catch (IllegalArgumentException illegalargumentexception) {
            return;
        }
        vector_countedobject.config.___37 = socket;
        vector_countedobject.config.ˠ = server;
        vector_countedobject.config.___39++;
    }

    /**
     * The mask handshake above. False when the hello cannot be sent or no 'A' comes back.
     */
    static boolean ˊ(LicenseContext vector_countedobject) {
        Packet packet = new Packet();
        if (vector_countedobject.params.Ǡ != null)
            qe.writeString(packet.buf, 2, vector_countedobject.params.Ǡ, 40);
        qe.writeString(packet.buf, 44, vector_countedobject.params.ǧ, 30);
        if (packet.send(vector_countedobject, (byte) 'h') == 0)
            return false;
        if (packet.receiveAny(vector_countedobject) != 'A')
            return false;
        vector_countedobject.config.___44 = qe.readInt(packet.buf, 12);
        vector_countedobject.config._̀ = qe.readInt(packet.buf, 24);
        vector_countedobject.config.___42 = packet.buf[36];
        vector_countedobject.config.ˢ = qe.readInt(packet.buf, 0);
        return true;
    }

    /**
     * Closes the connection, forgets the server and the mask, and frees the queued packets.
     */
    static void ˎ(LicenseContext vector_countedobject, int how) {
        if (vector_countedobject.config.___37 != null) {
            try {
                vector_countedobject.config.___37.close();
            } catch (IOException ioexception) {
            }
        }
        vector_countedobject.config.___37 = null;
        vector_countedobject.config.ˠ = null;
        vector_countedobject.config.ˢ = 0;
        Packet.recycle(vector_countedobject);
    }
}
