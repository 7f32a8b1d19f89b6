/*
 * Wraps one license source: either a local file opened read-only with RandomAccessFile, or a host
 * reference kept as text. Sources chain through next. open must come before seek, close or
 * readLine, which act on the file and swallow I/O errors.
 */
package velmelio;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * License file source (host or file).
 */
class LicenseSource {
    LicenseSource next;
    int kind;
    static int KIND_UNSET = 0;
    static int KIND_FILE = 1;
    static int KIND_HOST = 3;
    RandomAccessFile file;
    String hostPath;

    LicenseSource() {
        kind = KIND_UNSET;
    }

    int open(String pathOrHost) {
        boolean openFailed = false;

        // Text containing '@' is kept as a host reference and nothing is opened. A path sets kind
        // to KIND_FILE even when opening fails, and a return of 1 reports that failure.
        if (pathOrHost.indexOf('@') == -1) {
            try {
                file = new RandomAccessFile(pathOrHost, "r");
            } catch (IOException ioexception) {
                openFailed = true;
            } catch (SecurityException securityexception) {
                openFailed = true;
            }
            kind = KIND_FILE;
        } else {
            hostPath = pathOrHost;
            kind = KIND_HOST;
        }
        return openFailed ? 1 : 0;
    }

    void seek(int i) {
        try {
            file.seek(i);
        } catch (IOException ioexception) {
        }
    }

    void close() {
        try {
            file.close();
        } catch (IOException ioexception) {
        }
        file = null;
    }

    /**
     * Reads a line of license text from the file.
     * @return a line of text, or null if EOF reached or error.
     */
    String readLine() {
        Object obj = null;
        String line;
        try {
            line = file.readLine();
        }
        catch (IOException ioexception) {
            line = null;
        }
        return line;
    }
}
