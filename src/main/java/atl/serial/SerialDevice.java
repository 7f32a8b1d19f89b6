package atl.serial;

/**
 * This class represents the serial device of one library.  The device can be
 * reserved for one owner at a time.
 *
 */

public class SerialDevice {

    private String ownerID = null;

    /**
     * Reserves the device for the specified owner.  Returns true if the
     * device is now reserved by that owner.
     *
     * @param ownerID the id of the owner reserving the device
     */
    public synchronized boolean reserve(String ownerID) {
        if (this.ownerID == null) {
            this.ownerID = ownerID;
        }
        return ownerID.equals(this.ownerID);
    }

    public String toString() {
        String retval = new String();

        retval += "RESERVED               = " + (ownerID != null) + "\n";
        retval += "OWNER_ID               = " + ownerID;
        return retval;
    }
}
