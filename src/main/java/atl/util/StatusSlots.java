package atl.util;

/**
 * A fixed number of slots, each holding a status, a text and a data object. Status 0 means
 * nothing there, 1 failed, 2 data present, 3 error.
 */
public class StatusSlots {

    private int[] status;
    private String[] text;
    private Object[] data;

    public StatusSlots(int slots) {
        status = new int[slots];
        text = new String[slots];
        data = new Object[slots];
        for (int i = 0; i < slots; i++) {
            text[i] = "";
        }
    }

    /** Resets every slot to status 0, text "" and no data. */
    public void reset() {
        for (int i = 0; i < status.length; i++) {
            status[i] = 0;
            text[i] = "";
            data[i] = null;
        }
    }

    public void setStatus(int slot, int newStatus) {
        status[slot] = newStatus;
    }

    public void setText(int slot, String newText) {
        text[slot] = newText;
    }

    public void setData(int slot, Object newData) {
        data[slot] = newData;
    }

    public int getStatus(int slot) {
        return status[slot];
    }

    public String getText(int slot) {
        return text[slot];
    }

    public Object getData(int slot) {
        return data[slot];
    }
}
