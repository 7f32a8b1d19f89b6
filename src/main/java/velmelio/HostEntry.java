/*
 * Parses a license host-id list into a singly linked chain of HostEntry nodes and checks the local
 * machine against it. parseList cuts out the quoted part, splits it on spaces and hands each word
 * to parseEntry, which picks the entry type from a keyword, a prefix or the word length and fills
 * the matching field. checkInternetHost builds an entry from the local address reported by
 * InetAddress and walks the chain through next, stopping at the first INTERNET entry whose address
 * matches, with '*' parts acting as wildcards. The result is reported through the LicenseContext
 * error fields, and errorCode is what it returns.
 */
package velmelio;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host id entry parsed from a license host id list.
 */
class HostEntry {
    short reserved;
    static final int LEVEL_ONE = 1;
    short type;
    static final short TYPE_HOSTID = 1;
    static final short TYPE_ETHERNET = 2;
    static final short TYPE_ANY = 3;
    static final short TYPE_USER = 4;
    static final short TYPE_DISPLAY = 5;
    static final short TYPE_HOSTNAME = 6;
    static final short TYPE_INTERNET = 12;
    static final short TYPE_DEMO = 13;
    short level;
    static final short TYPE_NONE = 0;
    static final short FLAG_SET = 1;
    long numericId;
    String user;
    String display;
    String hostname;
    /**
     * Four address parts from an INTERNET= word; -1 marks a part written as '*', which matches
     * anything in compareAddress.
     */
    short[] internet;
    /**
     * Six bytes from a 12-character hex word, one byte per character pair.
     */
    byte[] ethernet;
    int hostId;
    /**
     * Next entry in the chain built by parseList; null on the last one.
     */
    HostEntry next;

    static final String USER_PREFIX = "USER=";
    static final String HOSTNAME_PREFIX = "HOSTNAME=";
    static final String DISPLAY_PREFIX = "DISPLAY=";
    static final String INTERNET_PREFIX = "INTERNET=";
    static final int UNUSED_LENGTH = 6;

    public void clear() {
    }

    /**
     * When the text contains two or more double quotes, only the part between the first and last quote is
     * parsed. Words are split on spaces and kept in input order. Returns the head of the list, or
     * null if nothing was stored.
     */
    static HostEntry parseList(LicenseContext envCppshl, String hostlistStr,
                               int mustMatch) {
        // 34 is the double-quote character. With no quote both calls give -1, and with one quote
        // they give the same index, so in either case the whole text is used.
        int i = hostlistStr.indexOf(34);
        int j = hostlistStr.lastIndexOf(34);
        // set until the first entry has been stored
        int k = 1;
        HostEntry nResult = null;
        HostEntry p = null;
        String hostname = null;
        Object obj = null;
        boolean endOfList = false;

        if (i == j)
            hostname = hostlistStr;
        else
            try {
                hostname = hostlistStr.substring(i + 1, j);
            } catch (StringIndexOutOfBoundsException sioobexception) {
            }
        int index = 0;
        // Running past the end while skipping spaces throws StringIndexOutOfBoundsException, which
        // ends the loop. That is how blank text, or trailing spaces after the last word, stop
        // parsing, and any entries already linked are still returned.
        try {
            do {
                while (Character.isSpace(hostname.charAt(index)))
                    index++;
                // Only the space character (32) ends a word, so a tab inside a word stays part of
                // it, although leading tabs are skipped above.
                i = hostname.indexOf(32, index);
                if (i == -1) {
                    i = hostname.length();
                    endOfList = true;
                }
                HostEntry n = parseEntry(envCppshl, hostname.substring(index,
                        i), mustMatch);
                if (n != null) {
                    if (k != 0) {
                        k = 0;
                        nResult = n;
                    } else {
                        // p is the tail of the list, so each new entry is appended and input order
                        // is kept.
                        p.next = n;
                    }
                    p = n;
                }
                if (!endOfList) {
                    // index is left on the separating space; the skip loop at the top moves past
                    // it and any further spaces.
                    index = i;
                    if (index >= hostname.length())
                        endOfList = true;
                }
            } while (!endOfList);
        } catch (StringIndexOutOfBoundsException sioobexception1) {
        }
        return nResult;
    }

    private static HostEntry parseEntry(LicenseContext envCppshl, String aWord,
                                       int mustMatch) {
        String hexHostid = null;
        HostEntry n = new HostEntry();
        // Checks run in this order: DEMO and ANY match in any letter case, while the prefixes are
        // case-sensitive and are tested before the length rule. A 12-character word that matches
        // none of them is read as an Ethernet address, and anything else as a hex host id.
        if (aWord.equalsIgnoreCase("DEMO"))
            n.type = TYPE_DEMO;
        else if (aWord.equalsIgnoreCase("ANY"))
            n.type = TYPE_ANY;
        else if (aWord.startsWith(USER_PREFIX)) {
            n.type = TYPE_USER;
            n.user = aWord.substring(USER_PREFIX.length());
        } else if (aWord.startsWith(DISPLAY_PREFIX)) {
            n.type = TYPE_DISPLAY;
            n.display = aWord.substring(DISPLAY_PREFIX.length());
        } else if (aWord.startsWith(HOSTNAME_PREFIX)) {
            n.type = TYPE_HOSTNAME;
            n.hostname = aWord.substring(HOSTNAME_PREFIX.length());
        } else if (aWord.startsWith(INTERNET_PREFIX)) {
            n.type = TYPE_INTERNET;
            n.internet = new short[4];
            parseInternetAddress(aWord.substring(INTERNET_PREFIX.length()), n.internet);
        } else if (aWord.length() == 12) {
            // For "00a0c9ff1234" the bytes become 0, -96, -55, -1, 18, 52.
            n.type = TYPE_ETHERNET;
            n.ethernet = new byte[6];
            for (int i = 0; i < 6; i++) {
                try {
                    hexHostid = aWord.substring(i * 2, i * 2 + 2);
                    // Each pair of characters is hex. Values from 0x80 to 0xff become negative bytes,
                    // so "ff" is stored as -1. A pair that is not hex leaves the byte 0.
                    n.ethernet[i] = (byte)Integer.parseInt(hexHostid, 16);
                } catch (NumberFormatException numberformatexception) {
                }
            }
        } else {
            n.type = TYPE_HOSTID;
            try {
                // For example, "7f00a1" gives 8323233. A word that is not hex, or whose value does
                // not fit in an int such as "ffffffff", leaves hostId at 0.
                n.hostId = Integer.parseInt(aWord, 16);
            } catch (NumberFormatException numberformatexception1) {
            }
        }
        if (n.type == TYPE_NONE) {
            return null;
        } else {
            return n;
        }
    }

    static int checkInternetHost(LicenseContext envCppshl, HostEntry nToCheck) {
        // Only the head entry's type is checked here; ANY or DEMO there returns the current
        // errorCode unchanged.
        if (nToCheck.type == TYPE_ANY || nToCheck.type == TYPE_DEMO)
            return envCppshl.errorCode;
        // Fails with -9 ("Invalid host") and subcode 405 when the local host cannot be resolved or
        // its text has no '/'.
        String localHostAddress = localAddress();
        if (localHostAddress == null) {
            envCppshl.setError(-9, 405, 0);
            return envCppshl.errorCode;
        }
        HostEntry n = parseEntry(envCppshl, new StringBuffer().append(INTERNET_PREFIX).append(localHostAddress).toString(), 0);
        // The first INTERNET entry that compareAddress finds equal returns without changing the
        // error; entries of other types are passed over.
        for (HostEntry p = nToCheck; p != null; p = p.next)
            if (p.type != TYPE_INTERNET || compareAddress(n.internet, p.internet) != 0)
                ;
            else
                return envCppshl.errorCode;

        // Reached when no entry matched, including a list with no INTERNET entries at all.
        envCppshl.setError(-9, 57, 0);
        return envCppshl.errorCode;
    }

    /**
     * Host name part of the local host's address string.
     */
    static String localHostName() {
        Object obj = null;
        String s;
        String indexStr = null;
        if ((s = localHostString()) == null)
            return null;
        // InetAddress.toString gives "name/address", so the text before the slash is the host
        // name.
        int i = s.indexOf("/");
        if (i == -1)
            return null;
        try {
            indexStr = s.substring(0, i);
        } catch (StringIndexOutOfBoundsException sioobexception) {
        }
        return indexStr;
    }

    /**
     * Returns the text after the '/' of the local InetAddress string, which is the literal
     * address. Returns null if the local host cannot be resolved or the text has no slash.
     */
    static String localAddress() {
        Object obj = null;
        String s;
        if ((s = localHostString()) == null)
            return null;
        int i = s.indexOf("/");
        if (i == -1)
            return null;
        else
            return s.substring(i + 1);
    }

    private static String localHostString() {
        InetAddress hostObject = null;
        String s = null;
        try {
            hostObject = InetAddress.getLocalHost();
        }
        catch (UnknownHostException unknownhostexception) {
            return null;
        }
        s = hostObject.toString();
        return s;
    }

    /**
     * A part counts as a wildcard (-1) when it merely starts with '*'. Only parts that were read
     * successfully are counted in country2.
     */
    private static void parseInternetAddress(String text, short[] result) {
        int country2 = 0;
        int i = 0;
        int[] d1 = new int[4];
        int j = 0;
        while ((j = text.indexOf('.', i)) != -1) {
            try {
                String s = text.substring(i, j);
                if (s.charAt(0) == '*')
                    d1[country2] = -1;
                else
                    d1[country2] = Integer.parseInt(s);
                country2++;
            }
            catch (StringIndexOutOfBoundsException stringindexoutofboundsexception) {
            }
            catch (RuntimeException exception) {
            }
            // A part that cannot be read, or a fifth part, is skipped.
            i = j + 1;
        }
        try {
            String s1 = text.substring(i);
            if (s1.charAt(0) == '*')
                d1[country2] = -1;
            else
                d1[country2] = Integer.parseInt(s1);
            country2++;
        }
        catch (RuntimeException numberformatexception) {
        }
        // All counted parts except the last are copied as they are; the switch spreads the last
        // part over the slots that remain.
        for (int k = 0; k < country2 - 1; k++)
            result[k] = (short)d1[k];
        switch (country2) {
            case 2:
                if (d1[1] == -1) {
                    result[1] = -1;
                    result[2] = -1;
                    result[3] = -1;
                    break;
                }
                // With two parts, the second holds the low three bytes: "10.65793" gives d1[1] =
                // 0x010101 and so {10, 1, 1, 1}.
                result[1] = (short)((d1[1] & 0xff0000) >> 16);
                result[2] = (short)((d1[1] & 0xff00) >> 8);
                result[3] = (short)(d1[1] & 0xff);
                break;
            case 3:
                if (d1[2] == -1) {
                    result[2] = -1;
                    result[3] = -1;
                    break;
                }
                // With three parts, the third holds two bytes: "172.16.258" gives 0x0102 and so
                // {172, 16, 1, 2}.
                result[2] = (short)((d1[2] & 0xff00) >> 8);
                result[3] = (short)(d1[2] & 0xff);
                break;
            case 4:
                // "10.1.*.*" ends here as {10, 1, -1, -1}.
                result[3] = (short)d1[3];
                break;
            default:
                // A single part, or no readable part at all such as empty text, sets every slot to
                // 0.
                result[1] = 0;
                result[2] = 0;
                result[3] = 0;
                result[0] = 0;
                break;
        }
    }

    /**
     * Compares part by part and returns 1 or -1 at the first position where neither side is -1 and
     * the reference part is greater or smaller. 0 means every such position is equal, so {10, 1,
     * -1, -1} matches {10, 1, 7, 9}.
     */
    private static int compareAddress(short[] localInetAddress, short[] referenceInetAddress) {
        for (int i = 0; i <= 3; i++)
            if (referenceInetAddress[i] != -1 && localInetAddress[i] != -1)
                if (referenceInetAddress[i] > localInetAddress[i])
                    return 1;
                else if (referenceInetAddress[i] < localInetAddress[i])
                    return -1;
        return 0;
    }

}
