/*
 * Stand-in for the VelmeLio licence server, for tries and tests on localhost only. It is not the
 * real licence server and it never grants a licence: every check-out request is answered with a
 * refusal ('N', "Licensed number of users already reached", code -4 at the client).
 *
 * It speaks the packet protocol of the client in package velmelio (Packet, ServerRequest, jc):
 * every packet is 147 bytes, byte 0 the command, byte 1 the checksum (byte 0 plus bytes 2..146,
 * modulo 256), the rest payload. Per connection:
 *   client 'h' (unmasked; user text at 2, display at 44)
 *     -> 'A' (unmasked): mask word at 2, major version at 14, minor version at 26 (decimal text,
 *        NUL-ended), version letter at 38. The mask word is random and non-zero.
 *   then every packet both ways is XOR-masked with the mask word (4 little-endian bytes, repeated
 *   from byte 0):
 *   client 'o' (check-out; feature at 8, version at 39) -> 'N' (refused), then the connection is closed.
 *   anything else -> the connection is closed.
 *
 * Start:  java stubs/LicenceServerStandIn.java <port>
 * and point the server at it with LM_LICENSE_FILE=<port>@localhost.
 */

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class LicenceServerStandIn {

    static final int LEN = 147;
    static final SecureRandom RANDOM = new SecureRandom();

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java stubs/LicenceServerStandIn.java <port>");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        try (ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("licence server stand-in (always refuses) listening on localhost:" + port);
            while (true) {
                Socket client = listener.accept();
                new Thread(() -> serve(client)).start();
            }
        }
    }

    static void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            int mask = 0;
            String user = "";
            while (true) {
                byte[] packet = new byte[LEN];
                in.readFully(packet);
                if (mask != 0)
                    xor(packet, mask);
                if (packet[1] != checksum(packet)) {
                    System.out.println("bad checksum, closing");
                    return;
                }
                byte cmd = packet[0];
                if (cmd == 'h' && mask == 0) {
                    user = text(packet, 2, 41);
                    do {
                        mask = RANDOM.nextInt();
                    } while (mask == 0 || mask == Integer.MIN_VALUE);
                    byte[] reply = new byte[LEN];
                    reply[0] = 'A';
                    put(reply, 2, Integer.toString(mask));
                    put(reply, 14, "1");
                    put(reply, 26, "0");
                    reply[38] = 'a';
                    send(out, reply, 0);
                } else if (cmd == 'o' && mask != 0) {
                    System.out.println("check-out of feature '" + text(packet, 8, 31) + "' version '"
                            + text(packet, 39, 11) + "' for '" + user + "': refused");
                    byte[] reply = new byte[LEN];
                    reply[0] = 'N';
                    send(out, reply, mask);
                    return;
                } else {
                    System.out.println("command '" + (char) cmd + "' not served, closing");
                    return;
                }
            }
        } catch (EOFException e) {
            // client closed
        } catch (IOException e) {
            System.out.println("connection error: " + e);
        }
    }

    static void send(OutputStream out, byte[] packet, int mask) throws IOException {
        packet[1] = checksum(packet);
        if (mask != 0)
            xor(packet, mask);
        out.write(packet, 0, LEN);
        out.flush();
    }

    static byte checksum(byte[] packet) {
        int sum = packet[0];
        for (int i = 2; i < LEN; i++)
            sum += packet[i];
        return (byte) sum;
    }

    static void xor(byte[] packet, int mask) {
        for (int i = 0; i < LEN; i++)
            packet[i] ^= (byte) (mask >> (8 * (i % 4)));
    }

    static void put(byte[] packet, int offset, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(bytes, 0, packet, offset, bytes.length);
    }

    static String text(byte[] packet, int offset, int max) {
        int end = offset;
        while (end < offset + max && packet[end] != 0)
            end++;
        return new String(packet, offset, end - offset, StandardCharsets.ISO_8859_1);
    }
}
