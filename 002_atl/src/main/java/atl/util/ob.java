package atl.util;

/**
 * A fixed number of slots, each holding a status, a text and a data object. Status 0 means
 * nothing there, 1 failed, 2 data present, 3 error.
 */
public class ob {

    private int[] status;
    private String[] text;
    private Object[] data;

    public ob(int slots) {
        status = new int[slots];
        text = new String[slots];
        data = new Object[slots];
        for (int i = 0; i < slots; i++) {
            text[i] = "";
        }
    }

    /** Resets every slot to status 0, text "" and no data. */
    public void ǥ() {
        for (int i = 0; i < status.length; i++) {
            status[i] = 0;
            text[i] = "";
            data[i] = null;
        }
    }

    public void Ǧ(int slot, int newStatus) {
        status[slot] = newStatus;
    }

    public void ǧ(int slot, String newText) {
        text[slot] = newText;
    }

    public void ǣ(int slot, Object newData) {
        data[slot] = newData;
    }

    public int Ǥ(int slot) {
        return status[slot];
    }

    public String Ǩ(int slot) {
        return text[slot];
    }

    public Object ǩ(int slot) {
        return data[slot];
    }
}
