package velmelio;

import java.net.Socket;

/**
 * Connection state of a LicenseContext: the open socket, the server it is open to, the packet
 * mask agreed for it and the version the server reported.
 */
class bc {
    int ___34;
    int ___36;
    Socket ___37;
    // requests sent, and the connection generation (raised on every new connection)
    int ___38;
    int ___39;
    int ___40;
    int ___41;
    // server version: letter, major, minor
    byte ___42;
    int ___43;
    int ___44;
    int _̀;
    me ˠ;
    // packet mask word; 0 = packets go unmasked
    int ˢ;
}
