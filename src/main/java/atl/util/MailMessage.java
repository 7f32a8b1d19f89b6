/*
 * Collects subject, sender, recipients and body through its setters, and send builds one MIME
 * message from them.
 */
package atl.util;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 * An e-mail message, sent through the SMTP server named by the settings.
 */
public class MailMessage {

    String subject = new String();
    String from = new String();
    String to = new String();
    String body = new String();

    public MailMessage() {
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * @param to the addresses, separated by commas or white space
     */
    public void setTo(String to) {
        this.to = to;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Sends the message.
     */
    public void send() {
        Properties props = new Properties();
        // Host and port are read from zc on each send, localhost and 25 when unset; a port that is
        // not a number throws NumberFormatException here, outside the try.
        props.put("mail.smtp.host", zc.getSmtpHost());
        props.put("mail.smtp.port", Integer.toString(zc.getSmtpPort()));
        try {
            MimeMessage msg = new MimeMessage(Session.getInstance(props));
            msg.setFrom(new InternetAddress(from));
            // Splits at commas and white space, so "a, b" becomes two TO recipients.
            StringTokenizer st = new StringTokenizer(to, ", \t\n\r");
            while (st.hasMoreTokens()) {
                msg.addRecipient(Message.RecipientType.TO, new InternetAddress(st.nextToken()));
            }
            msg.setSubject(subject, "UTF-8");
            msg.setText(body, "UTF-8");
            Transport.send(msg);
        } catch (MessagingException e) {
            // A rejected address throws AddressException, a MessagingException, so it ends here
            // like a failed delivery: nothing is sent and the caller gets no result.
            Bug.error("Cannot send mail to " + to + ": " + e);
        }
    }
}
