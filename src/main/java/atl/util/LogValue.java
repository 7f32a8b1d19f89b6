package atl.util;

/**
 * A named value as read from a device log.
 */
public class LogValue {

    private String value = "";

    public LogValue() {
    }

    /** The value. */
    public String getValue() {
        return value;
    }

    public void setValue(String newValue) {
        value = newValue;
    }
}
