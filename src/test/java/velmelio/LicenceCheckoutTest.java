package velmelio;

import static org.junit.jupiter.api.Assertions.*;

import atl.resources.ATLResources;
import atl.util.m;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Server start with its licence check-out (nc, as Server.checkOutLicense calls it): the server runs
 * in its own JVM, since the licence source comes from the environment (LM_LICENSE_FILE).
 */
class LicenceCheckoutTest {

    static final String JAVA = System.getProperty("java.home") + "/bin/java";

    @Test
    void checkoutRefusedByStandInEndsServerWithRefusalText() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process standIn = new ProcessBuilder(JAVA, "stubs/LicenceServerStandIn.java", Integer.toString(port))
            .redirectErrorStream(true).start();
        try {
            BufferedReader log = new BufferedReader(new InputStreamReader(standIn.getInputStream()));
            assertTrue(log.readLine().contains("listening"));
            String out = runServer(port + "@localhost");
            assertTrue(out.contains(licenceErrorLine("-4")), out);
            assertTrue(out.contains(ATLResources.getMessage("atl.resources.server.ServerMessageBundle", "M_EXIT_SERVER",
                new Object[] { m.getProductName() })), out);
            assertTrue(log.readLine().endsWith("refused"));
        } finally {
            standIn.destroy();
        }
    }

    @Test
    void noLicenceSourceEndsServerWithCannotFindLicenseFile() throws Exception {
        String out = runServer(null);
        assertTrue(out.contains(licenceErrorLine("-1")), out);
    }

    @Test
    void licenceFileLineFailsKeyCheckBeforeAnyServer() throws Exception {
        Path file = Files.createTempFile("license", ".dat");
        try {
            Files.writeString(file, "SERVER localhost ANY 1\n"
                + "FEATURE " + m.ð() + " atlp " + m.ô() + " permanent 5 0123456789AB\n");
            String out = runServer(file.toString());
            assertTrue(out.contains(licenceErrorLine("-8")), out);

            // a host id that does not fit fails every line, not only the first
            String line = "FEATURE " + m.ð() + " atlp " + m.ô() + " permanent 5 0123456789AB HOSTID=INTERNET=192.0.2.1\n";
            Files.writeString(file, "SERVER localhost ANY 1\n" + line + line);
            out = runServer(file.toString());
            assertTrue(out.contains(licenceErrorLine("-9")), out);
        } finally {
            Files.delete(file);
        }
    }

    @Test
    void unreadableInternetHostIdIsSkipped() {
        HostEntry list = assertTimeoutPreemptively(Duration.ofSeconds(5),
            () -> HostEntry.parseList(null, "INTERNET=1.x.3.4 INTERNET=1.2.3.4.5", 0));
        assertEquals(HostEntry.TYPE_INTERNET, list.type);
        assertEquals(HostEntry.TYPE_INTERNET, list.next.type);
    }

    /** The M_ERROR_GET_LICNS line as the server prints it (its locale is set by m.applyDefaultLocale()). */
    static String licenceErrorLine(String code) {
        m.applyDefaultLocale();
        return ATLResources.getMessage("atl.resources.server.ServerMessageBundle", "M_ERROR_GET_LICNS",
            new Object[] { ATLResources.getString("atl.resources.velmelio.VelmelioMessageBundle", code) });
    }

    /** Runs atl.server.Server with LM_LICENSE_FILE set to source (unset when null); expects exit 1. */
    static String runServer(String source) throws Exception {
        String cp = new File(atl.server.Server.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            + File.pathSeparator + System.getProperty("java.class.path");
        ProcessBuilder builder = new ProcessBuilder(JAVA, "-Dsun.stdout.encoding=UTF-8", "-Dsun.stderr.encoding=UTF-8",
            "-cp", cp, "atl.server.Server").redirectErrorStream(true);
        builder.environment().remove("LM_LICENSE_FILE");
        if (source != null)
            builder.environment().put("LM_LICENSE_FILE", source);
        Process server = builder.start();
        String out = assertTimeoutPreemptively(Duration.ofSeconds(60),
            () -> new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(server.waitFor(10, TimeUnit.SECONDS));
        assertEquals(1, server.exitValue(), out);
        return out;
    }
}
