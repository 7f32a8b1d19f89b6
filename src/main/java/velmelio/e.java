package velmelio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Field checks for a license line.
 */
class e {

    /**
     * The date is "permanent" or d-mmm-yyyy (e.g. 1-jan-2030), the last day the line is good for.
     * Returns 0, or records -10 (expired) or -11 (bad date) and returns it.
     */
    static int t(LicenseContext vector_countedobject, String date) {
        if (date == null) {
            vector_countedobject.setError(-11, 139, 0);
            return -11;
        }
        if (date.equalsIgnoreCase("permanent"))
            return 0;
        SimpleDateFormat format = new SimpleDateFormat("d-MMM-yyyy", Locale.US);
        format.setLenient(false);
        Date last;
        try {
            last = format.parse(date);
        } catch (ParseException parseexception) {
            vector_countedobject.setError(-11, 139, 0);
            return -11;
        }
        if (new Date().getTime() >= last.getTime() + 24L * 60 * 60 * 1000) {
            vector_countedobject.setError(-10, 125, 0);
            return -10;
        }
        return 0;
    }

    /**
     * The key's length when it is made of hex digits only, otherwise 0.
     */
    static int u(String key) {
        if (key == null)
            return 0;
        for (int i = 0; i < key.length(); i++)
            if (Character.digit(key.charAt(i), 16) == -1)
                return 0;
        return key.length();
    }

    /**
     * Returns 0 for a key of hex digits, otherwise records -8 and returns it.
     */
    static int v(LicenseContext vector_countedobject, int shape) {
        if (shape == 0) {
            vector_countedobject.setError(-8, 129, 0);
            return -8;
        }
        return 0;
    }
}
