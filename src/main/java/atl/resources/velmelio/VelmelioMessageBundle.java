/*
 * Maps license client error codes to English texts for ResourceBundle lookup, keyed by the code's
 * decimal string, so code -4 is looked up as "-4". The "-999" entry covers the unknown local host
 * name.
 */
package atl.resources.velmelio;

import java.util.ListResourceBundle;

/**
 * Texts of the license client's error codes (key: the code as a decimal string, e.g. "-4"), for
 * the codes velmelio records, plus "-999" from Server when the local host name is unknown.
 */
public class VelmelioMessageBundle extends ListResourceBundle
{
        /**
         * Only the listed codes have entries. A code not in the table, such as -3, has no key, and
         * ResourceBundle's getString or getObject throws MissingResourceException for it. A key
         * must match the exact decimal text, including the minus sign.
         */
        static final Object[][] contents =
        {
                { "-1"   , "Cannot find license file"},
                { "-2"   , "Invalid license file syntax"},
                { "-4"   , "Licensed number of users already reached"},
                { "-5"   , "No such feature exists"},
                { "-7"   , "No socket connection to license manager server"},
                { "-8"   , "Invalid license key (inconsistent license key)"},
                { "-9"   , "Invalid host"},
                { "-10"  , "Feature has expired"},
                { "-11"  , "Invalid date format in license file"},
                { "-12"  , "Invalid returned data from license server"},
                { "-13"  , "No SERVER lines in license file"},
                { "-14"  , "Cannot find SERVER hostname in network database"},
                { "-15"  , "Cannot connect to license server"},
                { "-16"  , "Cannot read data from license server"},
                { "-17"  , "Cannot write data to license server"},
                { "-18"  , "License server does not support this feature"},
                { "-20"  , "License server busy (no majority)"},
                { "-21"  , "License file does not support this version"},
                { "-23"  , "License server temporarily busy (new server connecting)"},
                { "-33"  , "Bad encryption handshake with daemon"},
                { "-35"  , "In the queue for this feature"},
                { "-42"  , "Invalid parameter"},
                { "-77"  , "Bad version number - must be floating point number, with no letters"},
                { "-83"  , "VelmeLio version of client newer than server"},
                { "-86"  , "License object already in use"},
                { "-999" , "Cannot determine the local host name"}
        };

        /**
         * Returns the shared static table itself. ListResourceBundle reads this array once to
         * build its lookup, so each key must be unique, and a null key or value would make that
         * load fail.
         */
        public Object[][] getContents() { return contents; }
}
