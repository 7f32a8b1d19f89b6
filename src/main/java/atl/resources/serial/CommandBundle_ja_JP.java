/*
 * Japanese (ja_JP) command bundle: a ListResourceBundle whose four keys map command identifiers to
 * display strings, served from one static table.
 */
package atl.resources.serial;

import atl.serial.SerialConstants;

import java.util.ListResourceBundle;

public class CommandBundle_ja_JP extends ListResourceBundle implements SerialConstants{
    static final Object[][] contents={
        {"COMMAND_LIBRARY_ONLINE", "\u30E9\u30A4\u30D6\u30E9\u30EA\u30AA\u30F3\u30E9\u30A4\u30F3"},
        {"COMMAND_LIBRARY_OFFLINE", "\u30E9\u30A4\u30D6\u30E9\u30EA\u30AA\u30D5\u30E9\u30A4\u30F3"},
        {"COMMAND_ACTUATOR_SELFTEST", "\u30E9\u30A4\u30D6\u30E9\u30EA\u81EA\u5DF1\u8A3A\u65AD"},
	{"COMMAND_FIRMWARE_DOWNLOAD", "\u30D5\u30A1\u30FC\u30E0\u30A6\u30A7\u30A2\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9"}
    };
     
    /**
     * Returns the static array itself, not a copy; ListResourceBundle reads it to build its key
     * lookup.
     */
    public Object[][] getContents() {
        return contents;
    }
}
