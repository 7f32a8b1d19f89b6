/*
 * Checks that a file-backed Database keeps Contact objects across close and reopen. Two contacts
 * are inserted, then read back by class and by ObjectKey. One is updated and the other deleted
 * before the last reopen. Fetching or deleting the deleted key must throw, and a class with
 * nothing stored gives an empty vector.
 */
package atl.db;

import static org.junit.jupiter.api.Assertions.*;

import atl.server.service.contact.Contact;

import java.io.File;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseTest {

    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    private static Contact contact(String name, String mail) {
        Contact c = new Contact();
        c.setName(name);
        c.setEmailAddresses(mail);
        return c;
    }

    private static Database open(String path) throws DatabaseException {
        Database db = new Database();
        db.open(path);
        return db;
    }

    @Test
    void contactsSurviveReopenAndAreFetchedUpdatedDeletedById() throws Exception {
        // The var subdirectory does not exist yet; the isFile check after close shows that open
        // and close created the file.
        String path = dir.resolve("var/user.db").toString();
        String cls = Contact.class.getName();

        Database db = open(path);
        assertTrue(db.canReadWrite(new Contact()));
        Contact anna = contact("Anna", "anna@example.org");
        Contact ben = contact("Ben", "ben@example.org, ops@example.org");
        db.insert(anna);
        db.insert(ben);
        // insert assigns each object an id other than -1, and the two ids differ.
        assertNotEquals(-1, anna.getId());
        assertNotEquals(anna.getId(), ben.getId());
        db.close();
        assertTrue(new File(path).isFile());

        db = open(path);
        Vector all = db.findAllByClassName(cls);
        assertEquals(2, all.size());
        // A key is the class name, the id and an empty third part.
        Contact b = (Contact) db.retrieve(new ObjectKey(cls, ben.getId(), ""));
        assertEquals("Ben", b.getName());
        assertEquals("ben@example.org, ops@example.org", b.getEmailAddresses());
        assertEquals(ben.getId(), b.getId());

        b.setName("Benedict");
        db.update(b);
        db.delete(new ObjectKey(cls, anna.getId(), ""));
        db.close();

        Database last = open(path);
        all = last.findAllByClassName(cls);
        assertEquals(1, all.size());
        assertEquals("Benedict", ((Contact) all.elementAt(0)).getName());
        // The lambdas need an effectively final variable, which is why the third database is held
        // in last rather than reusing db.
        assertThrows(DatabaseException.class, () -> last.retrieve(new ObjectKey(cls, anna.getId(), "")));
        assertThrows(DatabaseException.class, () -> last.delete(new ObjectKey(cls, anna.getId(), "")));
        assertEquals(0, last.findAllByClassName("atl.event.Event").size());
    }
}
