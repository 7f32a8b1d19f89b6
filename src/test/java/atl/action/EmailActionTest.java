/*
 * Starts an in-process GreenMail SMTP server on a free port and points the server at it through
 * system properties before the harness starts. A contact with two comma-separated addresses is
 * stored, then an e-mail-enabled action for a library linked to that contact must deliver mail and
 * raise a type-4 follow-up event reporting success. A second action names a library whose contact
 * id is "-1", which must fail with the no-contact message and send nothing.
 */
package atl.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.event.Event;
import atl.resources.ATLResources;
import atl.server.Server;
import atl.server.ServerHarness;
import atl.server.service.contact.Contact;
import atl.server.service.library.Library;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

/** An availability action with e-mail enabled mails the library's contact. */
class EmailActionTest {

    static final String BUNDLE = "atl.resources.action.ActionMessageBundle";

    /**
     * dynamicPort picks a free port, so the real port must be read from smtp when the properties
     * are set below.
     */
    @RegisterExtension
    static GreenMailExtension smtp = new GreenMailExtension(ServerSetupTest.SMTP.dynamicPort());

    static Event followUp(String title) throws Exception {
        return ServerHarness.awaitEvent(e -> e.getType() == 4 && e.getTitle().equals(title));
    }

    /**
     * Stores a library that refers to the contact by id and returns the library's object id as
     * text, for use as the event's container id.
     */
    static String library(String contactId) throws Exception {
        Library lib = new Library();
        lib.setName("Lib A");
        lib.setLocation("Room 1");
        lib.setContactId(contactId);
        Server.getDatabase().insert(lib);
        return Integer.toString(lib.getObjectId());
    }

    /**
     * Only e-mail is enabled on the action definition, so mail is the only side effect expected.
     */
    static ActionEvent action(String libraryId, String title) {
        ActionDefn defn = new ActionDefn();
        defn.setEmailEnabled(true);
        ActionEvent ev = new ActionEvent();
        ev.setType(4);
        ev.setTitle(title);
        ev.setDescription("changer stopped");
        ev.setAvailability(1);
        ev.setContainerId(libraryId);
        ev.setActionDefn(defn);
        return ev;
    }

    @Test
    void mailGoesToEveryAddressOfTheContact() throws Exception {
        System.setProperty("atl.smtp.host", "localhost");
        System.setProperty("atl.smtp.port", Integer.toString(smtp.getSmtp().getPort()));
        ServerHarness.start();
        Contact contact = new Contact();
        contact.setName("Operator");
        contact.setEmailAddresses("one@example.com, two@example.com");
        Server.getDatabase().insert(contact);

        Server.getEventStore().handleAction(action(library(contact.getIdString()), "unavailable A"));
        // One copy per recipient mailbox.
        smtp.waitForIncomingEmail(15000, 2);
        // One message sent to both addresses arrives as two stored copies, each still listing both
        // TO recipients.
        MimeMessage[] mails = smtp.getReceivedMessages();
        assertEquals(2, mails.length);
        assertEquals(2, mails[0].getRecipients(Message.RecipientType.TO).length);
        assertTrue(mails[0].getSubject().contains("Lib A"));
        Event result = followUp("unavailable A");
        assertNotNull(result);
        assertEquals(ATLResources.getString(BUNDLE, "S_EMAIL_SENT") + " : changer stopped", result.getDescription());

        // "-1" matches no stored contact; the message count staying at 2 afterwards shows that no
        // mail was sent.
        Server.getEventStore().handleAction(action(library("-1"), "unavailable B"));
        result = followUp("unavailable B");
        assertNotNull(result);
        assertTrue(result.getDescription().startsWith(ATLResources.getString(BUNDLE, "S_EMAIL_FAIL_NOCONTACT")));
        assertEquals(2, smtp.getReceivedMessages().length);
    }
}
