package velmelio;

public class nc {
    private vc session;
    private gb options;
    private String feature;
    private int flags;

    private String serverName;

    public nc(String feature, int option1, int option2, int option3, int option4, int option5, int option6) {
        this.feature = feature;
        this.options = new gb(option1, option2, option3, option4, option5, option6);
    }

    public int checkout(int flags, String featureName, String version, int count, String extraValue) {
        int retryMode = 0;
        this.session = new vc(this.feature, this.options);
        if (!this.session.Ε()) {
            return this.session.Є;
        } else if (this.serverName != null) {
            this.session.Ζ(-86, 407, 0);
            return this.session.Є;
        } else {
            i.Ø(this.session, this.options, this.feature);
            if (this.session.Є != 0) {
                return this.session.Є;
            } else {
                this.flags = flags;
                if (extraValue != null) {
                    this.session.І.Ǡ = extraValue;
                    this.session.І.Ǣ = 1;
                }

                if ((flags & 512) == 0) {
                    this.session.І.ǥ = -1;
                }

                if ((flags & 256) != 0) {
                    this.session.І.ǣ = -1;
                    this.session.І.Ǥ = -1;
                }

                this.session.І.ǧ = new String("JavaDisplay");
                int result = sc._̿(this.session, featureName, version, count, retryMode, this.options, 16384);
                if ((result == -4 || result == -24) && ((flags & 255) == 3 || (flags & 255) == 2)) {
                    switch (flags & 255) {
                        case 2:
                            retryMode = 1;
                            break;
                        case 3:
                            retryMode = 2;
                    }

                    result = sc._̿(this.session, featureName, version, count, retryMode, this.options, 16384);
                } else if (result == -12 || result == -16 || result == -15 || result == -17 || result == -20 || result == -33 || result == -52 || result == -57 || result == -60 || result == -61) {
                    // transient failures get a single retry
                    result = sc._̿(this.session, featureName, version, count, retryMode, this.options, 16384);
                }

                this.serverName = new String(featureName);
                switch (flags & 255) {
                    case 3:
                        if (result != 0) {
                            this.session.Љ = this.session.Є;
                            this.session.Є = 0;
                            result = 0;
                        }
                        break;
                    case 4:
                        if (result != 0 && result != -4) {
                            this.session.Љ = this.session.Є;
                            this.session.Є = 0;
                            result = 0;
                        }
                }

                if (result != 0 && this.session.Є == 0) {
                    this.session.Ζ(result, 286, 0);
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
        return ue.չ(this.session, values, key);
    }

    public boolean isOk() {
        return this.session.Є == 0;
    }

    public String getErrorString() {
        if (this.session.Є == 0 && this.session.Љ != 0) {
            this.session.Є = this.session.Љ;
        }

        return this.session.Θ();
    }

    public String getMessage() {
        return this.session.Љ != 0 ? this.getErrorString() : null;
    }

    public int getErrorCode() {
        return this.session.Є;
    }

    public int getDetail() {
        return this.session.Ї;
    }
}
