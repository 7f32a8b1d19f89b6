package velmelio;

/**
 * Host id check of a license line.
 */
class ve {

    /**
     * Returns 0 when an entry of the list fits this machine: ANY, USER= (user.name), HOSTNAME=,
     * DISPLAY= (params.ǧ) or INTERNET= (through HostEntry.checkInternetHost). Otherwise -9 is
     * recorded and returned.
     */
    static int ֆ(LicenseContext vector_countedobject, HostEntry list) {
        for (HostEntry p = list; p != null; p = p.next) {
            if (p.type == HostEntry.TYPE_ANY
                    || (p.type == HostEntry.TYPE_USER && p.user.equals(System.getProperty("user.name")))
                    || (p.type == HostEntry.TYPE_HOSTNAME && p.hostname.equalsIgnoreCase(HostEntry.localHostName()))
                    || (p.type == HostEntry.TYPE_DISPLAY && p.display.equals(vector_countedobject.params.ǧ)))
                return 0;
        }
        // checkInternetHost leaves the error as it was on a match and records -9 otherwise, so it
        // starts from no error: a -9 left by an earlier line must not read as a match
        vector_countedobject.setError(0, 0, 0);
        return HostEntry.checkInternetHost(vector_countedobject, list);
    }
}
