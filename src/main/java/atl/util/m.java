package atl.util;

/**
 * Product and version information.
 */
public final class m {

    /** Licence feature name. */
    public static String ð() {
        return "libmon_server";
    }

    /** Product name. */
    public static String getProductName() {
        return LibMonInfo.productName();
    }

    /** Release text. */
    public static String getReleaseName() {
        return LibMonInfo.releaseName();
    }

    /** Licence version. */
    public static String ô() {
        return LibMonInfo.revision();
    }

    /** Sets the default locale. */
    public static void applyDefaultLocale() {
        LibMonInfo.applyDefaultLocale();
    }
}
