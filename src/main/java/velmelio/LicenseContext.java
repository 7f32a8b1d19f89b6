/*
 * Holds one license client's state: the license file name, a chain of connection slots, license
 * lists, configuration and parameter blocks, and a three-part error status. Other code reports
 * failures with setError and reads them through isOk, errorCode or describeError;
 * HostEntry.checkInternetHost, for one, returns errorCode after setting it. The constructor builds
 * the slot chain, fills in defaults and clears the error. clear later drops the lists without
 * touching the error or the slots.
 */
package velmelio;

/**
 * License client context: configuration, connection slots, error state and
 * the error message table.
 */
class LicenseContext {
    lb pending_features;
    LicenseSource[] sources;
    String[] grantedLines;
    se connection_queue;

    static final int DEFAULT_SERVER_COUNT = 5;

    static final int DEFAULT_FLAG = 1;
    static final String EMPTY_STRING = "";
    static final int CONFIG_VALUE = 101;
    static final int INITIAL_STATUS = 102;
    static final int DEFAULT_MODE = 1;
    int status;
    bc config;
    gb environment;
    hb params;
    int errorCode;
    int errorSubcode;
    int errorExtra;
    String[] tokens;
    int lastIndex;
    int bufferLength;

    static final int FLAG_1 = 1;
    static final int FLAG_2 = 2;
    static final int FLAG_4 = 4;
    static final int FLAG_8 = 8;
    static final int FLAG_16 = 16;

    /**
     * Stores env and the name, links five se slots into connection_queue and sets the defaults
     * below. The error status starts at 0, so isOk is true right after construction.
     */
    LicenseContext(String licenseFileStr, gb env) {
        int i;
        name = licenseFileStr;
        environment = env;

        config = new bc();
        params = new hb();
        se p = null;

        // Build a chain of connection slots linked through se.ڻ
        for (i = 0; i < DEFAULT_SERVER_COUNT; i++) {
            se e = new se();

            // The first slot becomes the head; each later slot is hung off the previous slot's ڻ.
            if (p == null) {
                connectionHead = e;
            } else {
                p.ڻ = e;
            }

            p = e;
        }

        // connectionHead only anchors the chain while it is built and is then reset to null, so
        // afterwards the five slots are reachable only through connection_queue.
        connection_queue = connectionHead;
        connectionHead = null;
        spareConnection = new se();

        status = INITIAL_STATUS;
        name = new String(licenseFileStr);

        lastIndex = 0;
        buffer = new byte[150];

        config.___34 = CONFIG_VALUE;
        config.___36 = DEFAULT_MODE;
        config.___40 = DEFAULT_MODE;
        config.___41 = 3;
        config.___43 = 7200;
        params.ǣ = 120;
        params.Ǥ = 60;
        params.ǥ = 5;
        params.Ǧ = 10;
        params.ǩ = 1;
        // The |= keeps any bits already set in ǫ and adds 2 and 4.
        params.ǫ |= 2;
        params.ǫ |= 4;
        setError(0, 0, 0);
    }

    /**
     * Drops only the references to the lists. Error state, connection slots, config and params
     * stay as they are.
     */
    void clear() {
        grantedLines = null;
        tokens = null;
        sources = null;
        pending_features = null;
        feature_list = null;
    }

    /**
     * a goes to errorCode, b to errorSubcode and c to errorExtra; setError(0, 0, 0) is the cleared
     * state.
     */
    void setError(int a, int b, int c) {
        errorCode = a;
        errorSubcode = b;
        errorExtra = c;
    }

    /**
     * Only errorCode decides, so a nonzero subcode with errorCode 0 still counts as success.
     */
    boolean isOk() {
        if (errorCode != 0)
            return false;
        else
            return true;
    }

    /**
     * Negates errorCode to pick the message, so -9 with subcode 405 gives "Invalid host(-9,405)"
     * followed by a newline. Positive codes, and codes of -90 or below, give "Error out of Range".
     * A code whose slot is empty gives just the numbers, as in "(-6,0)". errorExtra is not shown.
     */
    String describeError() {
        int i = errorCode;
        int j = -1 * errorCode;
        String s;

        if (j > 0 && j < ERROR_MESSAGES.length)
            s = ERROR_MESSAGES[j];
        else if (j == 0)
            s = "No Error";
        else
            s = "Error out of Range";
        return new StringBuffer().append(s).append("(").append(i).append(",").append(errorSubcode).append(")").append("\n").toString();
    }

    void printError(String s) {
        // The printed text ends with the newline from describeError.
        System.out.print(new StringBuffer().append(s).append(" ").append(describeError()).toString());
    }

    static final int NO_ERROR_CODE = -1;
    /**
     * Error code meaning "no error".
     */
    static final int NO_ERROR = 0;

    String name;

    int port;
    int reserved;

    se connectionHead;
    se spareConnection;
    byte[] buffer;
    lb feature_list;

    pd daemon;
    byte mode;
    short shortValue;

    int urgent_heading;

    int checksum;

    int socket_handle;

    int[] values;

    // Error put aside when flags 3 or 4 turn a failed checkout into success.
    int Љ;
    // Incoming packets not yet consumed, the free list, and the packet being read.
    PacketNode Е;
    PacketNode Ж;
    PacketNode З = new PacketNode();
    // Counted features held, reconnect attempts in a row, check guard, read/lost bits, last reconnect time (s).
    int К;
    int Л;
    int М;
    int О;
    int Х;
    // Taken from the granted line.
    String Ќ;

    // Error messages indexed by the negated error code.
    static final String[] ERROR_MESSAGES = new String[90];

    static {
        // Every index from 0 to 89 is assigned, with empty strings where there is no message, so
        // describeError never gets null. Index 0 is never read, since code 0 prints "No Error".
        ERROR_MESSAGES[0] = "";
        ERROR_MESSAGES[1] = "Cannot find license file";
        ERROR_MESSAGES[2] = "Invalid license file syntax";
        ERROR_MESSAGES[3] = "No server for this feature";
        ERROR_MESSAGES[4] = "Licensed number of users already reached";
        ERROR_MESSAGES[5] = "No such feature exists";
        ERROR_MESSAGES[6] = "";
        ERROR_MESSAGES[7] = "No socket connection to license manager server";
        ERROR_MESSAGES[8] = "Invalid license key (inconsistent license key)";
        ERROR_MESSAGES[9] = "Invalid host";
        ERROR_MESSAGES[10] = "Feature has expired";
        ERROR_MESSAGES[11] = "Invalid date format in license file";
        ERROR_MESSAGES[12] = "Invalid returned data from license server";
        ERROR_MESSAGES[13] = "No SERVER lines in license file";
        ERROR_MESSAGES[14] = "Cannot find SERVER hostname in network database";
        ERROR_MESSAGES[15] = "Cannot connect to license server";
        ERROR_MESSAGES[16] = "Cannot read data from license server";
        ERROR_MESSAGES[17] = "Cannot write data to license server";
        ERROR_MESSAGES[18] = "License server does not support this feature";
        ERROR_MESSAGES[19] = "";
        ERROR_MESSAGES[20] = "License server busy (no majority)";
        ERROR_MESSAGES[21] = "License file does not support this version";
        ERROR_MESSAGES[22] = "Feature checkin failure detected at license server";
        ERROR_MESSAGES[23] = "License server temporarily busy (new server connecting)";
        ERROR_MESSAGES[24] = "Users are queued for this feature";
        ERROR_MESSAGES[25] = "License server does not support this version of this feature";
        ERROR_MESSAGES[26] = "Request for more licenses than this feature supports";
        ERROR_MESSAGES[27] = "";
        ERROR_MESSAGES[28] = "";
        ERROR_MESSAGES[29] = "";
        ERROR_MESSAGES[30] = "Cannot read license file";
        ERROR_MESSAGES[31] = "Feature start date is in the future";
        ERROR_MESSAGES[32] = "";
        ERROR_MESSAGES[33] = "Bad encryption handshake with daemon";
        ERROR_MESSAGES[34] = "";
        ERROR_MESSAGES[35] = "In the queue for this feature";
        ERROR_MESSAGES[36] = "Feature database corrupted in daemon";
        ERROR_MESSAGES[37] = "Duplicate selection mismatch for this feature";
        ERROR_MESSAGES[38] = "User/host on EXCLUDE list for feature";
        ERROR_MESSAGES[39] = "User/host not on INCLUDE list for feature";
        ERROR_MESSAGES[40] = "";
        ERROR_MESSAGES[41] = "";
        ERROR_MESSAGES[42] = "Invalid parameter";
        ERROR_MESSAGES[43] = "";
        ERROR_MESSAGES[44] = "Invalid VelmeLio key data supplied";
        ERROR_MESSAGES[45] = "";
        ERROR_MESSAGES[46] = "";
        ERROR_MESSAGES[47] = "Clock setting check not available in daemon";
        ERROR_MESSAGES[48] = "VelmeLio platform not enabled";
        ERROR_MESSAGES[49] = "";
        ERROR_MESSAGES[50] = "VelmeLio key data has expired";
        ERROR_MESSAGES[51] = "";
        ERROR_MESSAGES[52] = "VelmeLio vendor daemon did not respond within timeout interval";
        ERROR_MESSAGES[53] = "Checkout request rejected by vendor-defined checkout filter";
        ERROR_MESSAGES[54] = "";
        ERROR_MESSAGES[55] = "";
        ERROR_MESSAGES[56] = "";
        ERROR_MESSAGES[57] = "socket() call failed";
        ERROR_MESSAGES[58] = "";
        ERROR_MESSAGES[59] = "Message checksum failure";
        ERROR_MESSAGES[60] = "Server message checksum failure";
        ERROR_MESSAGES[61] = "Cannot read license file data from server";
        ERROR_MESSAGES[62] = "";
        ERROR_MESSAGES[63] = "";
        ERROR_MESSAGES[64] = "";
        ERROR_MESSAGES[65] = "";
        ERROR_MESSAGES[66] = "";
        ERROR_MESSAGES[67] = "";
        ERROR_MESSAGES[68] = "";
        ERROR_MESSAGES[69] = "";
        ERROR_MESSAGES[70] = "";
        ERROR_MESSAGES[71] = "Invalid TZ environment variable";
        ERROR_MESSAGES[72] = "";
        ERROR_MESSAGES[73] = "";
        ERROR_MESSAGES[74] = "";
        ERROR_MESSAGES[75] = "";
        ERROR_MESSAGES[76] = "";
        ERROR_MESSAGES[77] = "Bad version number - must be floating point number, with no letters";
        ERROR_MESSAGES[78] = "";
        ERROR_MESSAGES[79] = "";
        ERROR_MESSAGES[80] = "";
        ERROR_MESSAGES[81] = "";
        ERROR_MESSAGES[82] = "Invalid PACKAGE line in license file";
        ERROR_MESSAGES[83] = "VelmeLio version of client newer than server";
        ERROR_MESSAGES[84] = "";
        ERROR_MESSAGES[85] = "";
        ERROR_MESSAGES[86] = "License object already in use";
        ERROR_MESSAGES[87] = "Checkout exceeds MAX specified in options file";
        ERROR_MESSAGES[88] = "System clock has been set back";
        ERROR_MESSAGES[89] = "This platform not authorized by license";
    }
}
