/*
 * Holds one contact's name, phone, pager and fax numbers and a free-text list of e-mail addresses
 * as an object stored in the database. Every field starts as an empty string, and the getters and
 * setters copy strings in and out. getEmailAddress picks single addresses out of the list. read
 * and write serialize the five fields as UTF strings after the base object's own data, in the same
 * order both ways. The numeric id is not kept here but comes from the object key held by the base
 * class.
 */
package atl.server.service.contact;

import atl.db.StoredObject;
import atl.util.Bug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class Contact extends StoredObject {

    private static final int MAX_LENGTH = 64;
    private String name;
    private String phoneNumber;
    private String pagerNumber;
    private String faxNumber;
    /**
     * Free text holding one or more addresses separated by commas, spaces, tabs or line breaks;
     * getEmailAddress splits it on exactly those characters.
     */
    private String emailAddresses;

    public
    Contact() {

        super();
        init();

    }

    /**
     * Resets all five fields to empty strings so none is null after construction; read calls it
     * before filling the fields from the stream.
     */
    public void
    init() {

        this.name = new String();
        this.phoneNumber = new String();
        this.pagerNumber = new String();
        this.faxNumber = new String();
        this.emailAddresses = new String();

    }

    /**
     * Reads the id from the base object's key rather than from a field of this class, which is why
     * setContactId has nothing to store.
     */
    public int
    getId() {

        return (this.getObjectKey().getId());

    }

    // The id comes from the database entry; the given value is ignored
    public void
    setContactId(int unusedId) {
    }

    public String
    getIdString() {

        return (Integer.toString(this.getId()));

    }


    public String
    getName() {

        return (new String(this.name));

    }

    public String
    getPhoneNumber() {

        return (new String(this.phoneNumber));

    }

    public String
    getPagerNumber() {

        return (new String(this.pagerNumber));

    }

    public String
    getFaxNumber() {

        return (new String(this.faxNumber));

    }

    public String
    getEmailAddresses() {

        return (new String(this.emailAddresses));

    }

    public String
    getEmailAddress(int idx) {

        String result = new String();

        int counter = 0;

        StringTokenizer st = new StringTokenizer(this.emailAddresses,
                ", \t\n\r", false);
        try {

            // The loop ends once the wanted token has been taken (counter passes idx), so later
            // tokens are never scanned.
            while (st.hasMoreTokens()
                    && counter <= idx) {
                String token = st.nextToken();
                if (counter == idx) {

                    result = token;

                }
                counter++;
            }

        } catch (NoSuchElementException e) {

            Bug.serviceTrace("In contact, exception: " + e);
        }

        return (result);

    }

    /**
     * Stores a copy; a null argument makes the String constructor throw NullPointerException, so
     * the field never becomes null through a setter.
     */
    public void
    setName(String name) {

        this.name = new String(name);

    }

    public void
    setPhoneNumber(String phoneNumber) {

        this.phoneNumber = new String(phoneNumber);

    }

    public void
    setPagerNumber(String pagerNumber) {

        this.pagerNumber = new String(pagerNumber);

    }

    public void
    setFaxNumber(String faxNumber) {

        this.faxNumber = new String(faxNumber);

    }

    public void
    setEmailAddresses(String emailAddresses) {

        this.emailAddresses = new String(emailAddresses);

    }

    public String
    toString() {

        String buf = new String();

        buf += "NAME: " + this.name;
        buf += "\n";
        buf += "PHONE NUMBER: " + this.phoneNumber;
        buf += "\n";
        buf += "PAGER NUMBER: " + this.pagerNumber;
        buf += "\n";
        buf += "FAX NUMBER: " + this.faxNumber;
        buf += "\n";
        buf += "EMAIL ADDRESSES: " + this.emailAddresses;
        buf += "\n";

        return (buf);

    }

    /**
     * Reads the base object's data first, then the five fields in the exact order write emits
     * them; changing the order in only one of the two methods shifts every later field.
     */
    public void
    read(DataInputStream dis, int version)
            throws IOException {

        super.read(dis, version);

        this.init();

        this.name = dis.readUTF();
        this.phoneNumber = dis.readUTF();
        this.pagerNumber = dis.readUTF();
        this.faxNumber = dis.readUTF();
        this.emailAddresses = dis.readUTF();

    }

    /**
     * Each writeUTF is limited to 65535 encoded bytes and throws UTFDataFormatException for a
     * longer string.
     */
    public void
    write(DataOutputStream dos, int version)
            throws IOException {

        super.write(dos, version);

        dos.writeUTF(this.name);
        dos.writeUTF(this.phoneNumber);
        dos.writeUTF(this.pagerNumber);
        dos.writeUTF(this.faxNumber);
        dos.writeUTF(this.emailAddresses);

    }

}
