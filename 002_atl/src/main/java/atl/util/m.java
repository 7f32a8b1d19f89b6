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
    public static String ñ() {
        return LibMonInfo.productName();
    }

    /** Release text. */
    public static String ò() {
        return LibMonInfo.releaseName();
    }

    /** Licence version. */
    public static String ô() {
        return LibMonInfo.revision();
    }

    /** Sets the default locale. */
    public static void ö() {
        LibMonInfo.applyDefaultLocale();
    }
}
