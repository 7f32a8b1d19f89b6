package atl.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The server settings. They are read once from the properties file named by the system property
 * atl.settings (default etc/atl.properties, relative to the working directory); a system
 * property of the same name overrides each key.
 */
public final class zc {

    private static final Properties settings = new Properties();

    static {
        try {
            InputStream in = new FileInputStream(System.getProperty("atl.settings", "etc/atl.properties"));
            try {
                settings.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            System.out.println("Cannot read settings: " + e);
        }
    }

    static String value(String key, String dflt) {
        return System.getProperty(key, settings.getProperty(key, dflt));
    }

    /** Run mode: "LIVE", or "SIM" for simulated libraries. */
    public static String getRunMode() {
        return value("atl.mode", "LIVE");
    }

    /** TCP port of the server. */
    public static int getPort() {
        return Integer.parseInt(value("atl.port", "7405").trim());
    }

    /** User repository in LIVE mode. */
    public static String getLiveUserRepository() {
        return value("atl.repository.user.live", null);
    }

    /** User repository in the other modes. */
    public static String getUserRepository() {
        return value("atl.repository.user", null);
    }

    /** Event repository in LIVE mode. */
    public static String getLiveEventRepository() {
        return value("atl.repository.event.live", null);
    }

    /** Event repository in the other modes. */
    public static String getEventRepository() {
        return value("atl.repository.event", null);
    }

    /** User id part of the licence user name. */
    public static String ω() {
        return value("atl.licence.user", null);
    }

    /** Base directory of the product. */
    public static String getBaseDirectory() {
        return value("atl.base", ".");
    }

    /** "NO" refuses duplicate device and data transport names. */
    public static String getAllowDuplicates() {
        return value("atl.duplicates", "NO");
    }

    /** Density of simulated libraries. */
    public static String getSimDensity() {
        return value("atl.sim.density", null);
    }

    /** SMTP host for e-mail actions. */
    public static String getSmtpHost() {
        return value("atl.smtp.host", "localhost");
    }

    /** SMTP port for e-mail actions. */
    public static int getSmtpPort() {
        return Integer.parseInt(value("atl.smtp.port", "25").trim());
    }

    /** Directory of the device-access helpers, relative to the base directory. */
    public static String getScsiHelpers() {
        return value("atl.scsi.helpers", "stubs/scsi");
    }

    /** Registry key of the observable events. */
    public static String getObservableEventKey() {
        return "ObservableEvent";
    }

    /** Registry key of the observable libraries. */
    public static String getObservableLibraryKey() {
        return "ObservableLibrary";
    }

    /** Registry key of the observable contacts. */
    public static String getObservableContactKey() {
        return "ObservableContact";
    }

    /** Directory of the settings and data files under the base directory. */
    public static String getEtcDirectory() {
        return "etc";
    }

    /** Directory of the user command descriptions under getEtcDirectory. */
    public static String getUserCommandDirectory() {
        return "usercmd";
    }

    /** Class name prefix of the services. */
    public static String getServicePrefix() {
        return "atl.server.service.";
    }

    /** Serial definitions file under etc. */
    public static String getSerialDefinitionFile() {
        return "serial.def";
    }
}
