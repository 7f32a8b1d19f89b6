package atl.util;

/**
 * A named value as read from a device log.
 */
public class pe {

    private String value = "";

    public pe() {
    }

    /** The value. */
    public String Ӵ() {
        return value;
    }

    public void ӵ(String newValue) {
        value = newValue;
    }
}
