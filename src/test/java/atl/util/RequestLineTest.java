package atl.util;

import static org.junit.jupiter.api.Assertions.*;

import atl.comm.RequestMessage;

import org.junit.jupiter.api.Test;

class RequestLineTest {

    @Test
    void requestLineWithEmptyFieldReadsBackInPlace() {
        RequestMessage sent = new RequestMessage();
        sent.setValue("DATA_MONITOR_ID", "0");
        sent.setValue("REQUEST_ID", "3");
        sent.setValue("SERVICE_NAME", "contact.ContactService");
        sent.setValue("SERVICE_METHOD", "delete");
        sent.setValue("USER_NAME", "");
        sent.setValue("OBJECT_ID", "7");
        sent.setValue("MORE_DATA", RequestMessage.YES);

        RequestMessage got = new RequestMessage();
        got.parseFields(sent.joinFields(RequestMessage.FIELD_SEPARATOR), RequestMessage.LINE_SEPARATOR);

        assertEquals("contact.ContactService", got.getValue("SERVICE_NAME"));
        assertEquals("", got.getValue("USER_NAME"));
        assertEquals("7", got.getValue("OBJECT_ID"));
        assertEquals(RequestMessage.YES, got.getValue("MORE_DATA"));
        assertNull(got.getValue("NO_SUCH_FIELD"));
    }
}
