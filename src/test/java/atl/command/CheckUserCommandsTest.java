/*
 * Runs CheckUserCommands.main against temporary base directories and checks what it prints. Four
 * files cover a title shared by two commands, a missing NAME and an unknown %ARG. Every fault must
 * be reported and the completion message must still be the last line. A second run, on a base with
 * no usercmd directory, must report that first.
 */
package atl.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.resources.ATLResources;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** CheckUserCommands reports each faulty description file. */
class CheckUserCommandsTest {

    static final String BUNDLE = "atl.resources.command.CommandMessageBundle";

    /**
     * atl.base is set before main runs. System.out is restored in finally even if main throws, and
     * the captured text is echoed to the real output before being split into lines.
     */
    static String[] check(String base) {
        System.setProperty("atl.base", base);
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            CheckUserCommands.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        System.out.print(buf);
        return buf.toString().split("\n");
    }

    static String msg(String key, Object arg) {
        return ATLResources.getMessage(BUNDLE, key, new Object[] {arg});
    }

    @Test
    void eachErrorIsReportedThenTheCheckCompletes() throws Exception {
        File base = Files.createTempDirectory("atl-check").toFile();
        File dir = new File(base, "etc/usercmd");
        dir.mkdirs();
        Files.writeString(new File(dir, "a.des").toPath(), "NAME\na.sh\nTITLE\nSame\n");
        Files.writeString(new File(dir, "b.des").toPath(), "NAME\nb.sh\nTITLE\nSame\n");
        Files.writeString(new File(dir, "c.des").toPath(), "TITLE\nNo name\n");
        // %HOST_NAME is accepted; only NOT_AN_ARG, without its '%', is reported.
        Files.writeString(new File(dir, "d.des").toPath(), "NAME\nd.sh\nARGUMENTS\n%HOST_NAME %NOT_AN_ARG\n");

        String[] lines = check(base.getPath());
        String text = String.join("\n", lines);
        assertTrue(text.contains(msg("M_UNKNOWN_ARG", "NOT_AN_ARG")), text);
        assertTrue(text.contains(msg("M_DUP_CMDTITLE", "Same")), text);
        // The missing-name message carries the full path of the file, not only its name.
        assertTrue(text.contains(msg("M_MISSING_CMDNAME", dir + File.separator + "c.des")), text);
        assertEquals(ATLResources.getString(BUNDLE, "S_USRCMD_CK_COMPLT"), lines[lines.length - 1]);

        // The message gives the expected directory with '/' separators and a trailing slash.
        lines = check(new File(base, "missing").getPath());
        assertTrue(lines[0].equals(msg("M_NO_USRCMD_DIR", base + "/missing/etc/usercmd/")), lines[0]);
    }
}
