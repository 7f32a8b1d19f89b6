package velmelio;

/**
 * One license server: the host and TCP port from a SERVER line or a port@host source.
 */
class me {
    String host;
    int port;

    me(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
