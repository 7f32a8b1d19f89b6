/*
 * Wraps a single license checkout behind a small public API. The constructor keeps the feature
 * string and builds a gb from six ints. checkout creates a fresh LicenseContext, tunes its request
 * parameters from the flag bits, sends the request through ServerRequest with at most one retry,
 * and may report success while parking the failure code in the session's Љ field. checkin passes
 * the session and stored name to eb.Ɗ and then drops both. The getters read the session, so they
 * need a prior checkout.
 */
package velmelio;

public class nc {
    /**
     * Replaced on each checkout that gets past the serverName guard; null before the first
     * checkout and after checkin.
     */
    private LicenseContext session;
    private gb options;
    private String feature;
    private int flags;

    /**
     * Non-null once a checkout has reached the request stage; an early failure leaves it null, so
     * a later checkout on this object starts over with a new session.
     */
    private String serverName;

    public nc(String feature, int option1, int option2, int option3, int option4, int option5, int option6) {
        this.feature = feature;
        this.options = new gb(option1, option2, option3, option4, option5, option6);
    }

    /**
     * The low byte of flags picks a mode (2, 3 or 4 change behaviour) and the higher bits 256 and
     * 512 adjust parameters. For example, flags 0x203 is mode 3 with bit 512 set, so ǥ keeps its
     * default.
     */
    public int checkout(int flags, String featureName, String version, int count, String extraValue) {
        int retryMode = 0;
        // a second checkout on this object keeps the session of the first
        if (this.serverName != null) {
            this.session.setError(-86, 407, 0);
            return this.session.errorCode;
        }
        this.session = new LicenseContext(this.feature, this.options);
        if (!this.session.isOk()) {
            return this.session.errorCode;
        } else {
            i.Ø(this.session, this.options, this.feature);
            if (this.session.errorCode != 0) {
                return this.session.errorCode;
            } else {
                this.flags = flags;
                if (extraValue != null) {
                    this.session.params.Ǡ = extraValue;
                    this.session.params.Ǣ = 1;
                }

                if ((flags & 512) == 0) {
                    this.session.params.ǥ = -1;
                }

                if ((flags & 256) != 0) {
                    this.session.params.ǣ = -1;
                    this.session.params.Ǥ = -1;
                }

                this.session.params.ǧ = new String("JavaDisplay");
                int result = ServerRequest.processRequest(this.session, featureName, version, count, retryMode, this.options, 16384);
                // Codes -4 and -24 are retried once, only in modes 2 and 3, with retryMode 1 or 2
                // instead of 0.
                if ((result == -4 || result == -24) && ((flags & 255) == 3 || (flags & 255) == 2)) {
                    switch (flags & 255) {
                        case 2:
                            retryMode = 1;
                            break;
                        case 3:
                            retryMode = 2;
                    }

                    result = ServerRequest.processRequest(this.session, featureName, version, count, retryMode, this.options, 16384);
                } else if (result == -12 || result == -16 || result == -15 || result == -17 || result == -20 || result == -33 || result == -52 || result == -57 || result == -60 || result == -61) {
                    // transient failures get a single retry
                    result = ServerRequest.processRequest(this.session, featureName, version, count, retryMode, this.options, 16384);
                }

                this.serverName = new String(featureName);
                // Mode 3 turns any failure into success and mode 4 any failure except -4. The real
                // code moves into Љ, so isOk is true and getMessage still reports it.
                switch (flags & 255) {
                    case 3:
                        if (result != 0) {
                            this.session.Љ = this.session.errorCode;
                            this.session.errorCode = 0;
                            result = 0;
                        }
                        break;
                    case 4:
                        if (result != 0 && result != -4) {
                            this.session.Љ = this.session.errorCode;
                            this.session.errorCode = 0;
                            result = 0;
                        }
                }

                // Makes sure a nonzero result is also visible through errorCode when
                // processRequest left it at 0.
                if (result != 0 && this.session.errorCode == 0) {
                    this.session.setError(result, 286, 0);
                }

                return result;
            }
        }
    }

    public void checkin() {
        eb.Ɗ(this.session, this.serverName, 0);
        this.session = null;
        this.serverName = null;
    }

    public int readInfo(int[] values, int key) {
        return Packet.checkTimes(this.session, values, key);
    }

    public boolean isOk() {
        return this.session.errorCode == 0;
    }

    public String getErrorString() {
        // Copies a deferred code back into errorCode before describing it, so after this call isOk
        // returns false.
        if (this.session.errorCode == 0 && this.session.Љ != 0) {
            this.session.errorCode = this.session.Љ;
        }

        return this.session.describeError();
    }

    public String getMessage() {
        return this.session.Љ != 0 ? this.getErrorString() : null;
    }

    public int getErrorCode() {
        return this.session.errorCode;
    }

    public int getDetail() {
        return this.session.errorSubcode;
    }
}
