/*
 * Runs as a thread that polls the ActionSystem queue and carries out each queued ActionEvent's
 * action definition. For each event it starts the user command if enabled, then sends email if
 * enabled; each step prefixes its outcome to the event's description instead of throwing. When
 * either step was enabled, a copy of the event is handed back to the event manager as a follow-up.
 * getLibrary and getContact turn numeric id strings into database objects and return null when the
 * id is not a number or the database lookup fails.
 */
package atl.action;

import atl.command.CommandParseException;
import atl.command.UserCommand;
import atl.command.CommandContext;
import atl.db.Database;
import atl.db.DatabaseException;
import atl.event.Event;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.action.ActionMessageKeys;
import atl.server.Server;
import atl.server.service.contact.Contact;
import atl.server.service.library.Library;
import atl.util.Bug;
import atl.util.m;
import atl.util.MailMessage;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Date;

public class ActionProcessor 
extends Thread
implements ActionConstants, BundleNames, ActionMessageKeys 
{

	public ActionProcessor(ActionSystem as)
	{
		super(" Action Processor");
		Bug.actionTrace("Starting  Action Processor...");
		// actionSystem is assigned before start() because run reads it as soon as the thread
		// begins.
		actionSystem = as;
		start();
	}
	
	/**
	 * Looks up the library, then its contact id, then the contact. Each missing link prefixes its
	 * own failure message to the description, so the caller never sees an exception from these
	 * lookups.
	 */
	public void generateEmail(ActionEvent ev) 
	{
		Bug.actionTrace("In ActionProcessor.generateEmail");
		Library lib = getLibrary(ev.getContainerId());
		
		if (lib != null)
		{
			String cid = lib.getPersistentData().getValue("CONTACT_ID");
			cid = cid.trim();

			// The id is trimmed first, so an id padded with spaces still matches NOT_SET and
			// counts as no contact.
			if (!cid.equals(NOT_SET))
			{
				Contact contact = getContact(cid);
			
				if (contact != null)
				{
					MailMessage mail = new MailMessage();
					String tmp = lib.getName();
					tmp = tmp.trim();
					// A library with a blank name falls back to its medium changer's
					// SCSI_DEF_NAME. The chosen name becomes mailHdrParams[0] and is reused in the
					// body and the trace.
					if (tmp.equals(""))
					{
						tmp = lib.getMediumChanger().getSetting("SCSI_DEF_NAME");
						tmp = tmp.trim();
					}
	
					Object[] mailHdrParams = { tmp,	ev.getTitle() };
					mail.setSubject(ATLResources.getMessage(
							"atl.resources.action.ActionMessageBundle",
							"M_MAIL_HDR_ENTRYM_ERROR", 
							mailHdrParams));
					
					mail.setFrom(System.getProperty("user.name"));
					mail.setTo(contact.getEmailAddresses());
	
					tmp = new String();
	
					String hostName = null;
					Date d = new Date();
					try {
						hostName = InetAddress.getLocalHost().getHostName();
					}catch(UnknownHostException uh) {
						// A failed host lookup falls back to a localized placeholder, so the mail
						// is still built and sent.
						hostName = ATLResources.getString(
								"atl.resources.action.ActionMessageBundle",
								"S_UNKNOWN_HOST");
					}
	
					Object[] msg1Params = { mailHdrParams[0] };
					tmp += ATLResources.getMessage(
						"atl.resources.action.ActionMessageBundle",
						"M_MSG_LIB", msg1Params);
					
					Object[] msg2Params = { hostName };
					tmp += ATLResources.getMessage(
						"atl.resources.action.ActionMessageBundle",
						"M_MSG_HOST", msg2Params);
	
					Object[] msg3Params = { lib.getLocation().trim() };
					tmp += ATLResources.getMessage(
						"atl.resources.action.ActionMessageBundle",
						"M_MSG_LOC", msg3Params);
	
					// Only the date is formatted, in the default locale, not the time of day.
					Object[] msg4Params = { DateFormat.getDateInstance().format(d) };
					tmp += ATLResources.getMessage(
						"atl.resources.action.ActionMessageBundle",
						"M_MSG_TIME", msg4Params);
					tmp = tmp + "\n";
	
					Object[] msg5Params = { ev.getTitle() };
					tmp += ATLResources.getMessage(
						"atl.resources.action.ActionMessageBundle",
						"M_MSG_COND", msg5Params);
	
					// Because run calls executeCommand first, this description already carries the
					// command outcome prefix when both actions are enabled.
					Object[] msg6Params = { ev.getDescription() };
					tmp += ATLResources.getMessage(
						"atl.resources.action.ActionMessageBundle",
						"M_MSG_DESCR", msg6Params);
	
					Object[] msg7Params = { ev.getTypeSpecificData() };
					tmp += ATLResources.getMessage(
						"atl.resources.action.ActionMessageBundle",
						"M_MSG_TYPE_DATA", msg7Params);
	
					Object[] msg8Params = { ev.getRecoveryMessage() };
					tmp += ATLResources.getMessage(
						"atl.resources.action.ActionMessageBundle",
						"M_MSG_RECOVMSG", msg8Params);
	
					tmp = tmp + "\n";
	
					Object[] msg9Params = { m.getProductName() };
	
					tmp +=
						ATLResources.getMessage(
							"atl.resources.action.ActionMessageBundle",
							"M_MSG_CHK_PRODNAME", msg9Params);
						
					mail.setBody(tmp);
	
					Bug.actionTrace("Library " + mailHdrParams[0] + 
							" sending email for contact name " + contact.getName());
	
					mail.send();
					String msg1 = ATLResources.getString(
							"atl.resources.action.ActionMessageBundle",
							"S_EMAIL_SENT");
					// This uses the same "message : old description" form as the failure branches,
					// so the outcomes stack up in front of the original text.
					ev.setDescription(msg1 + " : " + ev.getDescription());
					
				} else {
					
					// The associated contact could not be retrieved
					String msg1 = ATLResources.getString(
							"atl.resources.action.ActionMessageBundle",
							"S_EMAIL_FAIL_CONTACT");
					ev.setDescription(msg1 + " : " + ev.getDescription());
				}			

			} else {
				
				// No contact associated
				String msg1 = ATLResources.getString(
						"atl.resources.action.ActionMessageBundle",
						"S_EMAIL_FAIL_NOCONTACT");
				ev.setDescription(msg1 + " : " + ev.getDescription());
			}	
	
		} else {
			
			// The library could not be retrieved.
			String msg1 = ATLResources.getString(
					"atl.resources.action.ActionMessageBundle",
					"S_EMAIL_FAIL_LIB");
			ev.setDescription(msg1 + " : " + ev.getDescription());
		}
	
	}

	/**
	 * Parses the id and retrieves the contact by its object key. "12" gives id 12, while "abc"
	 * throws NumberFormatException and yields null, as does a DatabaseException.
	 */
	public Contact getContact(String contactId)
	{
		Database db = null;
		Contact contact = new Contact();
		
		try {
			int theId = Integer.parseInt(contactId);
			db = Server.getDatabase();
	
			contact.setObjectId(theId);
			contact = (Contact)db.retrieve( contact.getObjectKey() );
			return contact;
		} catch (DatabaseException dbex){
			Bug.actionTrace("Got a database exception " + dbex);
			return null;
		} catch (NumberFormatException nfe){
			Bug.actionTrace("Got a number format exception " + nfe);
			return null;
		}	
	}

	/**
	 * Same lookup as getContact, for a library keyed by the event's container id. Failures are
	 * traced through the parser trace and return null.
	 */
	public Library getLibrary(String library_id)
	{
		Database db = null;
		Library lib = new Library();
		
		try {
			int libID = Integer.parseInt(library_id);
			db = Server.getDatabase();
	
			lib.setObjectId(libID);
			lib = (Library)db.retrieve( lib.getObjectKey() );
			return lib;
		} catch (DatabaseException dbex){
			Bug.parserTrace("Cannot retrieve the library from the db " + dbex);
			return null;
		} catch (NumberFormatException nfe){
			Bug.parserTrace("Got a number format exception " + nfe);
			return null;
		}
	}
	
	/**
	 * The loop holds this object's monitor, and wait releases it for up to 2 seconds per round.
	 * After each wait the queue is drained completely; for example, three events added during a
	 * wait are handled back to back.
	 */
	public synchronized void run()
	{
		Bug.actionTrace( " Action Processor Thread Running!" );
		ActionEvent nev;
		
		while( shutdownFlag == false )
		{
			try
			{
				wait(2000);
			} catch(InterruptedException ie) { }
			
			while( actionSystem.hasPending() == true )
			{
				nev = actionSystem.dequeue();
			    if (nev.getActionDefn().isCommandEnabled()) {
			        executeCommand(nev);
			    }
			    if (nev.getActionDefn().isEmailEnabled()) {
			        generateEmail(nev);
			    }
			    
			    if (nev.getActionDefn().isCommandEnabled() ||
			            nev.getActionDefn().isEmailEnabled()) {
					// The follow-up is built from nev, so it keeps the prefixed description. Its
					// timestamp is renewed and its recovery message and type data are cleared.
					Event followUpEvent = new Event(nev);
					followUpEvent.setType(4);
					followUpEvent.updateTimeStamp();
					followUpEvent.setRecoveryMessage("");
					followUpEvent.setTypeSpecificData("");
					Bug.userCommandTrace( "IN ACTION PROCESSOR event: " + followUpEvent.toString() );
					actionSystem.getEventSystem().handleEvent(followUpEvent);
			    }
			}
		}
		Bug.actionTrace( " Action Processor Thread Exiting" );
	}

	/**
	 * Being synchronized, this blocks until run is inside wait. The loop then stops after its
	 * current wait and the queue drain that follows.
	 */
	public synchronized void setShutdownFlag()
	{
		Bug.actionTrace( "In ActionProcessor.setShutdownFlag" );
		shutdownFlag = true;
	}
	
	/**
	 * Starts the user command of the event's action definition and
	 * records the outcome in the event.
	 */
	public void executeCommand(ActionEvent nev) {
		String tmp = new String();

		CommandContext context = new CommandContext( nev );
		String commandTitle = nev.getActionDefn().getCommandTitle();

		UserCommand svrCmd = new UserCommand( context );

		try {

			// A CommandParseException from init or setupCommandLine records a failure and returns
			// before any command line is reported.
			svrCmd.init(commandTitle);
            svrCmd.setupCommandLine();
			svrCmd.executeCommandAsync();
			Bug.actionTrace("Initiated command asynchronously: "
				+ commandTitle);

		} catch (CommandParseException ex ) {
			Bug.actionTrace("Cannot create command for title: "
				+ commandTitle + ex);
			String msg = ATLResources.getMessage(
				"atl.resources.action.ActionMessageBundle",
				"M_USR_CMD_FAIL",
				new Object[] {commandTitle});
			nev.setDescription(msg + " : " + nev.getDescription());
			
			return;
	    }

		// This is checked right after the asynchronous start, so it reflects whether the command
		// was started.
		if (svrCmd.isExecuted()) {
			Bug.userCommandTrace("User command started SUCCESSFULLY for event: "
			+ nev.toString());
			tmp = tmp + ATLResources.getMessage(
				"atl.resources.action.ActionMessageBundle",
				"M_USR_CMD_INVOK",
						new Object[] {commandTitle} );
		} else {
			Bug.userCommandTrace("User command start FAILED for event: "
			+ nev.toString());

			tmp = tmp + ATLResources.getMessage(
				"atl.resources.action.ActionMessageBundle",
				"M_USR_CMD_FAIL",
				new Object[] {commandTitle} );
		}

		// The command line is added whether or not the start succeeded, giving "outcome : command
		// line : old description".
		tmp = tmp + " : " + ATLResources.getMessage(
				"atl.resources.action.ActionMessageBundle",
				"M_USR_CMD_LINE",
				new Object[] {svrCmd.getCommandLine()});

		nev.setDescription(tmp + " : " + nev.getDescription());
		
	}

	private ActionSystem actionSystem;
	
	/**
	 * The flag is static, so setting it stops the loop of every ActionProcessor instance.
	 */
	private static boolean shutdownFlag = false;
}
