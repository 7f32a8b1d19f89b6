/*
 * Handles contact requests from clients: it starts and stops a data observer on the shared contact
 * list and creates, updates and deletes contacts in the database. Each change handler builds a
 * reply, sends it back under the request id and, only after the database call succeeds, calls
 * changeTracking(2) on the shared ObservableContact so that observers receive the fresh contact
 * list. It then logs the operation with the requesting user's name. The observer field is the one
 * piece of state shared across requests; startMonitor, stopMonitor and destroy are the only places
 * that replace or stop it.
 */
package atl.server.service.contact;

import atl.comm.RequestMonitor;
import atl.comm.CommandResult;
import atl.db.ObjectKey;
import atl.db.DatabaseException;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.server.ServerMessageKeys;
import atl.resources.server.service.ServiceMessageKeys;
import atl.resources.server.service.contact.ServiceContactMessageKeys;
import atl.server.service.GenericData;
import atl.server.service.DataObserver;
import atl.server.service.BaseService;
import atl.util.Bug;

/**
 * Sends each request to a handler by its method name. Every handler puts a new CommandResult into reply, so
 * nothing from an earlier request carries over.
 */
public class
ContactService
    extends BaseService
    implements ContactServiceConstants,
               BundleNames, ServerMessageKeys,
               ServiceMessageKeys, ServiceContactMessageKeys {

    /**
     * Observer started by the latest successful startMonitor, or null when none is running;
     * startMonitor and stopMonitor change it while holding this service's lock.
     */
    DataObserver observer;

    /**
     * Stops any running observer and clears the field before the base service is torn down.
     */
    public void
    destroy() {

        if (this.observer != null) {
            this.observer.stop();
            this.observer = null;
        }
        super.destroy();

    }

    /**
     * Compares the request's method name with the five request constants; any other name is
     * answered at once with an S_UNKNOWN_STATE error, the name as request type and no object
     * result.
     */
    public void
    handleRequest(RequestMonitor monitor) {

        String method = monitor.methodName;
        if (method.equals(START_MONITOR)) {
            startMonitor(monitor);
        } else if (method.equals(STOP_MONITOR)) {
            stopMonitor(monitor);
        } else if (method.equals(CREATE)) {
            create(monitor);
        } else if (method.equals(UPDATE)) {
            update(monitor);
        } else if (method.equals(DELETE)) {
            delete(monitor);
        } else {
            Bug.serviceTrace("Contact service unknown method : " + method);
            this.reply = new CommandResult();
            this.reply.setRequestType(method);
            this.reply.setDetail(SERVICE_NAME);
            this.reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                    "S_UNKNOWN_STATE"));
            this.reply.clearObjectResult();
            this.sendReply(monitor.requestId, this.reply);

        }

    }

    void
    reset() {
    }

    /**
     * Starts a new observer on the shared contact data under KEY, handing it this request's reply
     * and request id; on success this method sends no reply itself. Any previous observer is
     * stopped first, so the service never holds two at once.
     */
    private synchronized void
    startMonitor(RequestMonitor monitor) {

        Bug.serviceTrace("in startMonitor for ContactService");

        this.reply = new CommandResult();
        this.reply.setRequestType(START_MONITOR);
        this.reply.setDetail(SERVICE_NAME);

        if (this.observer != null) {

            this.observer.stop();
            this.observer = null;
        }
        this.observer =
                new DataObserver(this, KEY, this.reply, monitor.requestId);
        try {
            // If this throws, the error is sent and the new observer is released, so a later
            // stopMonitor finds no monitor.
            this.observer.start();
        } catch (Exception e) {
            Bug.serviceTrace("Exception initalizing contact service data observer : " + e);
            this.reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                    "S_UNKNOWN_STATE"));
            this.reply.clearObjectResult();
            this.sendReply(monitor.requestId, this.reply);
            this.observer.stop();
            this.observer = null;
        }

        Bug.serviceTrace("Leaving startMonitor for ContactService: " + this.monitorId);

    }

    /**
     * Replies OK after stopping the observer, or with S_UNKNOWN_STATE when none is running, for
     * example when stopMonitor arrives twice in a row or after a failed startMonitor. A reply is
     * sent in both cases.
     */
    private synchronized void
    stopMonitor(RequestMonitor monitor) {

        Bug.serviceTrace("In stop monitor for ContactService");

        this.reply = new CommandResult();
        this.reply.setRequestType(STOP_MONITOR);
        this.reply.setDetail(SERVICE_NAME);

        if (this.observer != null) {
            this.reply.setOk();
            this.reply.clearObjectResult();
            this.observer.stop();
            this.observer = null;
        } else {
            Bug.serviceTrace("Contact service data observer not found");
            this.reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                    "S_UNKNOWN_STATE"));
            this.reply.clearObjectResult();
        }
        this.sendReply(monitor.requestId, this.reply);

    }

    /**
     * Expects a Contact in moreData; any other type throws ClassCastException. A null moreData is answered with
     * S_UNKNOWN_STATE.
     */
    private void
    create(RequestMonitor monitor) {

        Contact contact;
        Object[] args;

        Bug.serviceTrace("In ContactService.create");

        this.reply = new CommandResult();
        this.reply.setRequestType(CREATE);
        this.reply.setDetail(SERVICE_NAME);

        if (monitor.moreData != null) {

            contact = (Contact) monitor.moreData;

            if (!contact.equals("null")) {

                try {
                    Bug.serviceTrace("Contact = " + contact.toString());
                    // On DatabaseException the reply carries M_CANT_CR8_ENTRY filled with the
                    // contact's name and the unknown-state text, and the method returns before any
                    // observer is told.
                    this.database.insert(contact);
                } catch (DatabaseException e) {
                    Bug.serviceTrace("Cannot create entry " + e);
                    args = new Object[2];
                    args[0] = contact.getName();
                    args[1] = ATLResources.getString("atl.resources.server.ServerMessageBundle",
                            "S_UNKNOWN_STATE");
                    this.reply.setError(ATLResources.getMessage("atl.resources.server.service.contact.ServiceContactMessageBundle",
                            "M_CANT_CR8_ENTRY",
                            args));
                    this.reply.clearObjectResult();
                    this.sendReply(monitor.requestId, this.reply);
                    return;
                }


                // reply is marked before observers are notified. Each change makes ObservableContact
                // re-read and push the full contact list.
                this.reply.setOk();
                this.reply.clearObjectResult();

                Bug.serviceTrace("Contact object created in database; notify observers");
                ((ObservableContact) GenericData.getInstance(KEY)).changeTracking(2);

                // The log entry records the completion text, the requesting user and a message
                // built from the contact's name.
                args = new Object[1];
                args[0] = contact.getName();

                this.logUserOperation(ATLResources.getString("atl.resources.server.service.contact.ServiceContactMessageBundle",
                        "S_CNTCT_CR8_CMPLT"),
                        monitor.userName,
                        ATLResources.getMessage("atl.resources.server.service.contact.ServiceContactMessageBundle",
                                "M_CNTCT_NAME",
                                args));

            } else {
                this.reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                        "S_UNKNOWN_STATE"));
                this.reply.clearObjectResult();
            }

        } else {

            this.reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                    "S_UNKNOWN_STATE"));
            this.reply.clearObjectResult();
        }

        // Reached after success and after both rejection branches; the database-failure path has
        // already replied and returned.
        this.sendReply(monitor.requestId, this.reply);

    }

    private void
    update(RequestMonitor monitor) {

        Contact contact;
        Object[] args;

        Bug.serviceTrace("In ContactService.update");

        this.reply = new CommandResult();
        this.reply.setRequestType(UPDATE);
        this.reply.setDetail(SERVICE_NAME);

        if (monitor.moreData != null) {

            // The cast throws ClassCastException when moreData is not a Contact, as in create; the
            // database picks the row to change from the contact itself.
            contact = (Contact) monitor.moreData;

            try {
                // On failure, nothing in reply is marked and observers keep their old list.
                this.database.update(contact);
            } catch (DatabaseException e) {
                Bug.serviceTrace("Cannot update entry: " + e);
                args = new Object[1];
                args[0] = contact.getName();

                this.reply.setError(ATLResources.getMessage("atl.resources.server.service.contact.ServiceContactMessageBundle",
                        "M_CANT_UPD_ENTRY",
                        args));
                this.reply.clearObjectResult();
                this.sendReply(monitor.requestId, this.reply);
                return;
            }


            this.reply.setOk();
            // Unlike create and delete, the updated contact itself is handed to reply here.
            this.reply.setObjectResult(contact);

            Bug.serviceTrace("Contact object updated in database; notify observers");
            ((ObservableContact) GenericData.getInstance(KEY)).changeTracking(2);

            // Logged only after the database update succeeded and observers were notified.
            args = new Object[1];
            args[0] = contact.getName();

            this.logUserOperation(ATLResources.getString("atl.resources.server.service.contact.ServiceContactMessageBundle",
                    "S_CNTCT_UPD_CMPLT"),
                    monitor.userName,
                    ATLResources.getMessage("atl.resources.server.service.contact.ServiceContactMessageBundle",
                            "M_CNTCT_NAME",
                            args));

        } else {

            this.reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                    "S_UNKNOWN_STATE"));
            this.reply.clearObjectResult();
        }

        // Sends the OK reply with the updated contact, or the null-data error; the failure path
        // above has already replied.
        this.sendReply(monitor.requestId, this.reply);

    }

    private void
    delete(RequestMonitor monitor) {

        String classname;
        ObjectKey nedi;
        Contact contact;
        int id;
        Object[] args;

        Bug.serviceTrace("In ContactService.delete");

        this.reply = new CommandResult();
        this.reply.setRequestType(DELETE);
        this.reply.setDetail(SERVICE_NAME);

        // Both objectId, the id as text, and moreData, the contact, are required. Only the contact's class and
        // name are used; the row to delete is chosen by objectId, not by contact.getId().
        if (monitor.objectId != null &&
                monitor.moreData != null) {

            contact = (Contact) monitor.moreData;

            try {
                // parseInt turns the objectId text into the key's id; text such as "12a" throws
                // NumberFormatException and gets the generic S_UNKNOWN_STATE error instead of the
                // message naming the contact. The key takes the runtime class name of moreData, so
                // the entry is looked up under that class and the id from objectId.
                id = Integer.parseInt(monitor.objectId);
                classname = contact.getClass().getName();
                Bug.serviceTrace("className = " + classname);
                nedi = new ObjectKey(classname, id, "");
                this.database.delete(nedi);
            } catch (NumberFormatException e) {
                Bug.serviceTrace("Cannot delete entry " + monitor.objectId + e);
                this.reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                        "S_UNKNOWN_STATE"));
                this.reply.clearObjectResult();
                this.sendReply(monitor.requestId, this.reply);
                return;
            } catch (DatabaseException e) {
                // A failed database delete replies with M_CANT_DEL_ENTRY naming the contact and
                // returns before observers are notified or anything is logged.
                Bug.serviceTrace("Cannot delete entry " + monitor.objectId + e);
                args = new Object[1];
                args[0] = contact.getName();
                this.reply.setError(ATLResources.getMessage("atl.resources.server.service.contact.ServiceContactMessageBundle",
                        "M_CANT_DEL_ENTRY",
                        args));
                this.reply.clearObjectResult();
                this.sendReply(monitor.requestId, this.reply);
                return;
            }


            this.reply.setOk();
            this.reply.clearObjectResult();
            // The id text from objectId is passed on after success.
            this.reply.setDeletedObjectKey(monitor.objectId);

            ((ObservableContact) GenericData.getInstance(KEY)).changeTracking(2);

            args = new Object[1];
            args[0] = contact.getName();

            this.logUserOperation(ATLResources.getString("atl.resources.server.service.contact.ServiceContactMessageBundle",
                    "S_CNTCT_DEL_CMPLT"),
                    monitor.userName,
                    ATLResources.getMessage("atl.resources.server.service.contact.ServiceContactMessageBundle",
                            "M_CNTCT_NAME",
                            args));

        } else {

            // Reached when either objectId or moreData is null.
            Bug.serviceTrace("Bad contact delete request");

            this.reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                    "S_UNKNOWN_STATE"));
            this.reply.clearObjectResult();
        }

        this.sendReply(monitor.requestId, this.reply);

    }

}
