package atl.util;

import static org.junit.jupiter.api.Assertions.*;

import atl.comm.RequestMessage;

import org.junit.jupiter.api.Test;

class RequestLineTest {

    @Test
    void requestLineWithEmptyFieldReadsBackInPlace() {
        RequestMessage sent = new RequestMessage();
        sent.n("DATA_MONITOR_ID", "0");
        sent.n("REQUEST_ID", "3");
        sent.n("SERVICE_NAME", "contact.ContactService");
        sent.n("SERVICE_METHOD", "delete");
        sent.n("USER_NAME", "");
        sent.n("OBJECT_ID", "7");
        sent.n("MORE_DATA", RequestMessage.YES);

        RequestMessage got = new RequestMessage();
        got.k(sent.l(RequestMessage.FIELD_SEPARATOR), RequestMessage.LINE_SEPARATOR);

        assertEquals("contact.ContactService", got.j("SERVICE_NAME"));
        assertEquals("", got.j("USER_NAME"));
        assertEquals("7", got.j("OBJECT_ID"));
        assertEquals(RequestMessage.YES, got.j("MORE_DATA"));
        assertNull(got.j("NO_SUCH_FIELD"));
    }
}
