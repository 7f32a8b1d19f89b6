/*
 * Reports fixed product identity strings and makes ja_JP the process-wide default locale. Each
 * string method builds a new String from literals, so version() yields "2.0.1-ja_JP".
 * applyDefaultLocale() splits the tag through LocaleSpec and sets the result as both the JVM
 * default and the ATLResources locale. It then logs the default's language, country and variant,
 * each in the default locale and in US English.
 */
package atl.util;

import atl.resources.ATLResources;

import java.util.Locale;

public class LibMonInfo {
    
   public static String releaseName() {
       return new String("LibMON" + " Release: " + "2.0.1" + 
			   " Locale: " + "ja_JP");
    }
   
   public static String version() {
       return new String("2.0.1" + "-" + "ja_JP");
    }
    
   public static String shortName() {
       return new String("lmonbs");
    }
    
   public static String revision() {
       return new String("1.00");
    }
    
   public static String productName() {
       return new String("LibMON");
    }
    
   public static String packageName() {
       return new String("SUNWlmon");
    }

   public static void applyDefaultLocale() {
       // create a locale and set it to the default
       LocaleSpec loc = new LocaleSpec("ja_JP");
       Locale defaultLocale = new Locale(loc.getLanguage(),
					 loc.getCountry(),
					 loc.getVariant());
       // The JVM default must be set before Locale.getDefault() below, or the log lines would
       // report the previous locale.
       Locale.setDefault(defaultLocale);
       ATLResources.setLocale(defaultLocale);
       
       Locale l = Locale.getDefault();
       Bug.log("defaultLocale = " + l.toString());
       Bug.log("displayLanguage = " +
               l.getDisplayLanguage() + " (" +
               l.getDisplayLanguage(Locale.US) + ")");
       Bug.log("displayCountry = " +
               l.getDisplayCountry() + " (" +
               l.getDisplayCountry(Locale.US) + ")");
       Bug.log("displayVariant = " +
               l.getDisplayVariant() + " (" +
               l.getDisplayVariant(Locale.US) + ")");
   }
  
}
