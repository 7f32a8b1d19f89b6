/*
 * Holds shared constants for the license client: error codes, option values, license-file
 * keywords, default license paths and separators, the environment variable name, and assorted
 * sizes. Each ERROR_n constant equals -n. LicenseContext.describeError negates the error code to
 * index its ERROR_MESSAGES table, so ERROR_9 reads as "Invalid host". The error and option values
 * are public, and the rest are visible only within the package.
 */
package velmelio;

/**
 * VelmeLio error codes and license file constants.
 */
public class LicenseConstants {

    /**
     * Negative error codes.
     */
    public static final int ERROR_1 = -1;
    /**
     * Not every number has a constant. There is none for -6 or -19, whose message slots are empty
     * strings, and none for -26, which does have a message.
     */
    public static final int ERROR_2 = -2;
    public static final int ERROR_3 = -3;
    public static final int ERROR_4 = -4;
    public static final int ERROR_5 = -5;
    public static final int ERROR_7 = -7;
    public static final int ERROR_8 = -8;
    public static final int ERROR_9 = -9;
    public static final int ERROR_10 = -10;
    public static final int ERROR_11 = -11;
    public static final int ERROR_12 = -12;
    public static final int ERROR_13 = -13;
    public static final int ERROR_14 = -14;
    public static final int ERROR_15 = -15;
    public static final int ERROR_16 = -16;
    public static final int ERROR_17 = -17;
    public static final int ERROR_18 = -18;
    public static final int ERROR_20 = -20;
    public static final int ERROR_21 = -21;
    public static final int ERROR_22 = -22;
    public static final int ERROR_23 = -23;
    public static final int ERROR_24 = -24;
    public static final int ERROR_25 = -25;
    public static final int ERROR_30 = -30;
    public static final int ERROR_31 = -31;
    public static final int ERROR_33 = -33;
    public static final int ERROR_35 = -35;
    public static final int ERROR_42 = -42;
    public static final int ERROR_44 = -44;
    public static final int ERROR_47 = -47;
    public static final int ERROR_48 = -48;
    public static final int ERROR_50 = -50;
    public static final int ERROR_52 = -52;
    public static final int ERROR_57 = -57;
    public static final int ERROR_58 = -58;
    public static final int ERROR_59 = -59;
    public static final int ERROR_60 = -60;
    public static final int ERROR_61 = -61;
    public static final int ERROR_71 = -71;
    public static final int ERROR_77 = -77;
    public static final int ERROR_83 = -83;
    public static final int ERROR_86 = -86;
    public static final int ERROR_87 = -87;
    public static final int ERROR_88 = -88;
    public static final int ERROR_89 = -89;

    static final int VALUE_0 = 0;
    static final int VALUE_1 = 1;
    static final int VALUE_2 = 2;
    static final int VALUE_3 = 3;
    static final int VALUE_4 = 4;
    static final int VALUE_16384 = 16384;

    /**
     * Option values.
     */
    public static final int OPTION_1 = 1;
    /**
     * 256, 512 and 1024 are single distinct bits above the 1 to 4 range, so none of their bits
     * overlap with those values or with each other.
     */
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_256 = 256;
    public static final int OPTION_512 = 512;
    public static final int OPTION_1024 = 1024;

    static final int VALUE_MINUS_1 = -1;

    static final int VALUE_30 = 30;
    static final int VALUE_11 = 11;
    static final int VALUE_10 = 10;

    /**
     * Keywords for license files
     */
    static final String FEATURE_KEYWORD  = "FEATURE";
    static final String INCREMENT_KEYWORD  = "INCREMENT";
    static final String SERVER_KEYWORD  = "SERVER";
    static final String USE_SERVER_KEYWORD  = "USE_SERVER";

    // Default license file paths
    static final String DEFAULT_UNIX_LICENSE_PATH = "/usr/local/velmelio/licenses/license.dat";
    /**
     * This is a Java string literal, so each doubled backslash is a single backslash in the actual
     * path.
     */
    static final String DEFAULT_WINDOWS_LICENSE_PATH = "C:\\flexlm\\license.dat";
    static final char UNIX_PATH_SEPARATOR = ':'; // Unix
    static final char WINDOWS_PATH_SEPARATOR = ';'; // Windows

    static final int VALUE_2048 = 2048;
    static final int VALUE_5 = 5;
    static final int NO_VALUE = 0;
    static final int VALUE_64 = 64;
    static final int SIZE_32 = 32;
    static final int VALUE_41 = 41;
    static final int SIZE_10 = 10;
    static final int SIZE_20 = 20;
    static final int LENGTH_32 = 32;
    static final int SIZE_6 = 6;
    static final int LENGTH_20 = 20;
    static final int LENGTH_10 = 10;
    static final int WIDTH_32 = 32;
    static final int SIZE_12 = 12;
    static final int WIDTH_20 = 20;
    static final int FLAG_1 = 1;
    static final int VALUE_8 = 8;
    static final int VALUE_MINUS_9999 = -9999;
    static final int VALUE_MINUS_999 = -999;

    /**
     * Environment variable name for VelmeLio
     */
    static final String ENV_LICENSE_FILE = "LM_LICENSE_FILE";

    static final char CONTINUATION_CHAR = '+';
}
