package atl.db;

import static org.junit.jupiter.api.Assertions.*;

import atl.server.service.contact.Contact;

import java.io.File;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseTest {

    @TempDir
    Path dir;

    private static Contact contact(String name, String mail) {
        Contact c = new Contact();
        c.setName(name);
        c.setEmailAddresses(mail);
        return c;
    }

    private static Database open(String path) throws y {
        Database db = new Database();
        db.ɖ(path);
        return db;
    }

    @Test
    void contactsSurviveReopenAndAreFetchedUpdatedDeletedById() throws Exception {
        String path = dir.resolve("var/user.db").toString();
        String cls = Contact.class.getName();

        Database db = open(path);
        assertTrue(db.ɛ(new Contact()));
        Contact anna = contact("Anna", "anna@example.org");
        Contact ben = contact("Ben", "ben@example.org, ops@example.org");
        db.ɠ(anna);
        db.ɠ(ben);
        assertNotEquals(-1, anna.getId());
        assertNotEquals(anna.getId(), ben.getId());
        db.ɘ();
        assertTrue(new File(path).isFile());

        db = open(path);
        Vector all = db.ɜ(cls);
        assertEquals(2, all.size());
        Contact b = (Contact) db.ɚ(new ne(cls, ben.getId(), ""));
        assertEquals("Ben", b.getName());
        assertEquals("ben@example.org, ops@example.org", b.getEmailAddresses());
        assertEquals(ben.getId(), b.getId());

        b.setName("Benedict");
        db.ɟ(b);
        db.ɝ(new ne(cls, anna.getId(), ""));
        db.ɘ();

        Database last = open(path);
        all = last.ɜ(cls);
        assertEquals(1, all.size());
        assertEquals("Benedict", ((Contact) all.elementAt(0)).getName());
        assertThrows(y.class, () -> last.ɚ(new ne(cls, anna.getId(), "")));
        assertThrows(y.class, () -> last.ɝ(new ne(cls, anna.getId(), "")));
        assertEquals(0, last.ɜ("atl.event.Event").size());
    }
}
