package atl.resources;

import atl.util.Bug;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A class of helper methods that allow resources to be fetched from resource files.
 * ATLResources caches the bundle objects by bundle name.
 * It uses the en_US locale unless another locale is set.
 * <p>
 */
public class ATLResources
{
    /**
     * The cache is keyed by bundle name only, so setLocale empties it when the locale changes.
     */
    private static Hashtable bundleTable = new Hashtable(5);  // the key is the bundle name. The value is the bundle object
    private static Locale locale = java.util.Locale.US; // default to US locale
/**
 * Sets the current Locale used for lookups
 */
    public static void setLocale(Locale l) {
        // Static and process-wide, so it affects every later lookup by every caller.
        synchronized(bundleTable) {
            if (!locale.equals(l)) {
                bundleTable.clear();
            }
            locale = l;
        }
    }
/**
 * This method returns the locale ATLResources is currently using
 */
    public static Locale getLocale() {
        return locale;
    }
/**
 * A resource bundle helper method, that gets the resource bundle provided
 * by the strResourceBundleName parameter, and extracts the String with the key
 * name equal to the String provided by the strResourceKey parameter. If there is an
 * error finding the resource bundle, or finding a key in the resource bundle that
 * matches the strResourceKey parameter, then the strResourceKey parameter is simply
 * returned.
 * <p>
 * @param - strResourceBundleName - a string with the name of a resource bundle. (see java.util.ResourceBundle)
 * @param - strResourceKey - a String value that is expected to be the key value in a properties bundle of name strResourceBundleName.
 * @return the String value of the key in the bundle or the value of strResourceKey param if unable to find the bundle.
 */
    public static String getString(String strResourceBundleName, String strResourceKey) {
        ResourceBundle bundle = null;

        try {
          // The lock covers both the check and the load, so each name is loaded and stored once
          // even with concurrent callers.
          synchronized(bundleTable) {
              bundle = (ResourceBundle)(bundleTable.get(strResourceBundleName));
                if (bundle == null) {
                    // Throws MissingResourceException when no bundle exists. Nothing is cached
                    // then, so the next call tries again.
                    bundle = ResourceBundle.getBundle(strResourceBundleName, locale);
                    bundleTable.put(strResourceBundleName, bundle); //store the bundle
                }
            }
            // A missing key also throws MissingResourceException and falls through to return the
            // key.
            return bundle.getString(strResourceKey);
        }
        catch (MissingResourceException x) {
            Bug.message("Cannot find resource '" + strResourceKey + "' for bundle named '" + strResourceBundleName + "'");
            x.printStackTrace();
        }
        catch (Exception e) {
            // Other failures also end here, e.g. Hashtable.get with a null bundle name throws
            // NullPointerException.
            e.printStackTrace();
        }
        return strResourceKey;
    }
/**
 * Sets the locale to the given one and then looks up the String as
 * getString(String, String) does.
 * <p>
 * @param - strResourceBundleName - a string with the name of a resource bundle. (see java.util.ResourceBundle)
 * @param - strResourceKey - a String value that is expected to be the key value in a properties bundle of name strResourceBundleName.
 * @param - locale - the locale to use for the lookup
 * @return the String value of the key in the bundle or the value of strResourceKey param if unable to find the bundle.
 */
    public static String getString(String strResourceBundleName, String strResourceKey, Locale l) {
        // The new locale stays set after this call returns.
        setLocale(l);
        return getString(strResourceBundleName, strResourceKey);
    }
/**
 * A resource bundle helper method, that gets the resource bundle provided
 * by the strResourceBundleName parameter, and extracts the String with the key
 * name equal to the String provided by the strResourceKey parameter, and formats the message
 * with MessageFormat. Null parameters are replaced by "&lt;null&gt;". If formatting fails,
 * then the strResourceKey parameter is simply returned.
 * <p>
 * @param - strResourceBundleName - a string with the name of a resource bundle. (see java.util.ResourceBundle)
 * @param - strResourceKey - a String value that is expected to be the key value in a properties bundle of name strResourceBundleName.
 * @param - parameters - an Object array of parameters to be inserted into the message for the pattern specified by the strResourceKey.
 * @return the formatted message, or the value of strResourceKey param if formatting fails.
 */
    public static String getMessage(String strResourceBundleName,
                                  String strResourceKey,
                                  Object[] parameters)
    {
        try {
            String localized;

            localized = getString(strResourceBundleName, strResourceKey);
            // A null array throws NullPointerException here, which is caught, and the key is
            // returned. Null elements are replaced in the caller's own array.
            for ( int idx = 0 ; idx < parameters.length ; idx++ ) {
                if ( parameters[ idx ] == null ) {
                    parameters[ idx ] = "<null>";
                }
            }

            // Example: pattern "Found {0} of {1}" with {"3", "5"} gives "Found 3 of 5". Single
            // quotes in the pattern quote text. If the key was not found, the key itself is used
            // as the pattern.
            return  MessageFormat.format(localized, parameters);
        }
        catch (Exception e)
        {
           e.printStackTrace();

        }

        // On a formatting failure the bare key is returned, not the unformatted localized text.
        return strResourceKey;
    }
/**
 * Sets the locale to the given one and then formats the message as
 * getMessage(String, String, Object[]) does.
 * <p>
 * @param - strResourceBundleName - a string with the name of a resource bundle. (see java.util.ResourceBundle)
 * @param - strResourceKey - a String value that is expected to be the key value in a properties bundle of name strResourceBundleName.
 * @param - parameters - an Object array of parameters to be inserted into the message for the pattern specified by the strResourceKey.
 * @param - the locale to use for the lookup
 * @return the formatted message, or the value of strResourceKey param if formatting fails.
 */
    public static String getMessage(String strResourceBundleName,
                                    String strResourceKey,
                                    Object[] parameters,
                                    Locale l)
    {
        // The new locale stays set after this call returns.
        setLocale(l);
        return getMessage(strResourceBundleName, strResourceKey, parameters);
    }

/**
 * Private constructor in place to prevent instantiation of ATLResources
 */
    private ATLResources() {
    }

}
