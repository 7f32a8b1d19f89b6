package velmelio;

/**
 * Checkout parameters of a LicenseContext. The defaults are set by the LicenseContext constructor.
 */
class hb {
    // user text and whether it was given
    String Ǡ;
    int Ǣ;
    int ǣ;
    int Ǥ;
    // most reconnect attempts, -1 = no limit
    int ǥ;
    // read timeout in seconds
    int Ǧ;
    String ǧ;
    // nonzero lets a connection go on without a packet mask
    int Ǩ;
    int ǩ;
    int ǫ;
}
