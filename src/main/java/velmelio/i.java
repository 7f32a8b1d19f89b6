package velmelio;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Start of a checkout: finds the license sources. The vendor key functions are not rebuilt here
 * (see Õ and á), so no license line passes the key check.
 */
class i {

    /**
     * Opens the sources named by LM_LICENSE_FILE (file paths or port@host, ':'-separated, ';' on
     * Windows), or the default license file when it is not set, into sources. Records -1 when
     * none can be used.
     */
    static void Ø(LicenseContext vector_countedobject, gb gb1, String vendor) {
        boolean windows = File.separatorChar == '\\';
        String list = System.getenv(LicenseConstants.ENV_LICENSE_FILE);
        if (list == null)
            list = windows ? LicenseConstants.DEFAULT_WINDOWS_LICENSE_PATH : LicenseConstants.DEFAULT_UNIX_LICENSE_PATH;
        StringTokenizer entries = new StringTokenizer(list, String.valueOf(windows
                ? LicenseConstants.WINDOWS_PATH_SEPARATOR : LicenseConstants.UNIX_PATH_SEPARATOR));
        Vector usable = new Vector();
        while (entries.hasMoreTokens()) {
            LicenseSource source = new LicenseSource();
            if (source.open(entries.nextToken().trim()) == 0)
                usable.addElement(source);
        }
        if (usable.size() == 0) {
            vector_countedobject.setError(-1, 359, 0);
            return;
        }
        vector_countedobject.sources = new LicenseSource[usable.size()];
        usable.copyInto(vector_countedobject.sources);
    }

    /**
     * Hidden vendor material: the word that unmasks the option words is not rebuilt. Always 0.
     */
    static int Õ(String name, gb gb1) {
        return 0;
    }

    /**
     * Hidden vendor material: the license key of a line is not computed. The text returned holds
     * a char above 0xff, which no key read from a file or a reply can hold, so it never equals one.
     */
    static String á(LicenseContext vector_countedobject, lb lb1, int shape, gb gb1) {
        return String.valueOf((char) 0x100);
    }
}
