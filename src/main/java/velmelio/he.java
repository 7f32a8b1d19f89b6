package velmelio;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Hands out the license lines for one feature, each once. The sources found by i.Ø are read on
 * the first call, in order. A port@host source, or a file with USE_SERVER and a SERVER line,
 * gives one line (Ȃ 100) that the server resolves; otherwise a file gives its FEATURE and
 * INCREMENT lines for the feature, each with the file's SERVER (SERVER host hostid [port]).
 */
class he {
    private Vector lines;
    private int next;

    he() {
    }

    lb ӌ(LicenseContext vector_countedobject, String feature, int l1, int l2) {
        if (lines == null) {
            lines = new Vector();
            for (int n = 0; vector_countedobject.sources != null && n < vector_countedobject.sources.length; n++)
                read(vector_countedobject, vector_countedobject.sources[n], feature);
        }
        if (next < lines.size())
            return (lb) lines.elementAt(next++);
        return null;
    }

    private void read(LicenseContext vector_countedobject, LicenseSource source, String feature) {
        if (source.kind == LicenseSource.KIND_HOST) {
            int at = source.hostPath.indexOf('@');
            try {
                lines.addElement(serverLine(new me(source.hostPath.substring(at + 1),
                        Integer.parseInt(source.hostPath.substring(0, at)))));
            } catch (NumberFormatException numberformatexception) {
            }
            return;
        }
        me server = null;
        boolean useServer = false;
        Vector found = new Vector();
        source.seek(0);
        String line;
        while ((line = source.readLine()) != null) {
            // a line ending in the continuation char goes on in the next line
            while (line.endsWith(String.valueOf(LicenseConstants.CONTINUATION_CHAR))) {
                String more = source.readLine();
                if (more == null)
                    break;
                line = line.substring(0, line.length() - 1) + " " + more;
            }
            StringTokenizer tokens = new StringTokenizer(line);
            if (!tokens.hasMoreTokens())
                continue;
            String keyword = tokens.nextToken();
            if (keyword.equals(LicenseConstants.SERVER_KEYWORD) && server == null && tokens.countTokens() >= 2) {
                String host = tokens.nextToken();
                tokens.nextToken();
                int port = -1;
                if (tokens.hasMoreTokens()) {
                    try {
                        port = Integer.parseInt(tokens.nextToken());
                    } catch (NumberFormatException numberformatexception) {
                    }
                }
                server = new me(host, port);
            } else if (keyword.equals(LicenseConstants.USE_SERVER_KEYWORD)) {
                useServer = true;
            } else if ((keyword.equals(LicenseConstants.FEATURE_KEYWORD) || keyword.equals(LicenseConstants.INCREMENT_KEYWORD))
                    && tokens.hasMoreTokens() && tokens.nextToken().equals(feature)) {
                lb entry = new lb();
                if (lb.ƨ(vector_countedobject, line, entry, null) == 0)
                    found.addElement(entry);
            }
        }
        if (useServer && server != null) {
            lines.addElement(serverLine(server));
            return;
        }
        for (int n = 0; n < found.size(); n++) {
            ((lb) found.elementAt(n)).Ȏ = server;
            lines.addElement(found.elementAt(n));
        }
    }

    private static lb serverLine(me server) {
        lb entry = new lb();
        entry.Ȃ = 100;
        entry.Ȍ = "PORT_AT_HOST_PLUS   ";
        entry.Ȏ = server;
        return entry;
    }
}
