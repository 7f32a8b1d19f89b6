package velmelio;

import java.util.StringTokenizer;

/**
 * One FEATURE or INCREMENT line, or a stand-in line (Ȃ 100) that leaves the lookup to the server.
 * Line layout: FEATURE name daemon version date count key [HOSTID=hostid-list]; a count of 0 or
 * "uncounted" makes the line uncounted.
 */
class lb {
    int Ȃ;
    String Ȉ;
    String ȉ;
    String Ȋ;
    int ȋ;
    String Ȍ;
    me Ȏ;
    String ȏ;
    HostEntry ȑ;
    int Ȕ;
    int ɒ;

    /**
     * True for a version made of digits with at most one '.', e.g. "1" or "1.00".
     */
    static boolean Ʃ(String version) {
        int dots = 0;
        int digits = 0;
        if (version == null)
            return false;
        for (int i = 0; i < version.length(); i++) {
            char c = version.charAt(i);
            if (c == '.')
                dots++;
            else if (c >= '0' && c <= '9')
                digits++;
            else
                return false;
        }
        return digits > 0 && dots <= 1;
    }

    /**
     * Fills target from the line text; text past a NUL is ignored. Returns 0, or -2 (recorded)
     * when the line has too few fields.
     */
    static int ƨ(LicenseContext vector_countedobject, String text, lb target, Object unused) {
        if (text != null && text.indexOf(0) != -1)
            text = text.substring(0, text.indexOf(0));
        StringTokenizer tokens = new StringTokenizer(text == null ? "" : text);
        if (tokens.countTokens() < 7) {
            vector_countedobject.setError(-2, 133, 0);
            return -2;
        }
        tokens.nextToken();
        tokens.nextToken();
        target.ȉ = tokens.nextToken();
        target.Ȉ = tokens.nextToken();
        target.Ȋ = tokens.nextToken();
        String count = tokens.nextToken();
        try {
            target.ȋ = count.equalsIgnoreCase("uncounted") ? 0 : Integer.parseInt(count);
        } catch (NumberFormatException numberformatexception) {
            vector_countedobject.setError(-2, 133, 0);
            return -2;
        }
        target.Ȍ = tokens.nextToken();
        int hostid = text.indexOf("HOSTID=");
        if (hostid != -1)
            target.ȑ = HostEntry.parseList(vector_countedobject, text.substring(hostid + 7), 0);
        target.ȏ = text;
        return 0;
    }
}
