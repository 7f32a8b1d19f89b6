package atl.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class VersionTest {

    @Test
    void versionOptionPrintsReleaseTextAndExitsZero() throws Exception {
        String cp = new File(atl.server.Server.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            + File.pathSeparator + System.getProperty("java.class.path");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-cp", cp, "atl.server.Server", "-VERSION")
            .redirectErrorStream(true).start();
        InputStream in = p.getInputStream();
        String out = new String(in.readAllBytes()).trim();
        assertEquals(0, p.waitFor());
        assertEquals(LibMonInfo.releaseName(), out);
    }
}
