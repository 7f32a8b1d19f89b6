package atl.scsi;

import atl.action.ActionDefn;
import atl.action.ActionEvent;
import atl.action.AvailableActionData;
import atl.action.ActionList;
import atl.action.ActionConstants;
import atl.event.Event;
import atl.event.EventManager;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.event.EventKeys;
import atl.resources.scsi.ScsiMessageKeys;
import atl.util.Bug;
import atl.util.ThresholdConvertableString;
import atl.util.FieldRecord;
import atl.util.ge;
import atl.util.StatusSlots;
import atl.util.Streamable;
import atl.util.LogValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 //    Abstract class MediaChanger describe the interface necessary for a MC it also describes the basic methods that can be inherited by different
 //    MC vendor implementations.
*/
public abstract class MediaChanger implements ActionConstants, ge, ScsiConstants, Streamable, BundleNames, EventKeys, ScsiMessageKeys
{
	AvailableActionData actions;
	fb config;
	ScsiDevice device;
	StatusSlots results;
	StatusSlots auxResults;
	EventManager eventHandler;
	/**
	 * Set to 0 by reset during initialize, and to 1 when handleSenseKeys sees a changed sense
	 * triple.
	 */
	int senseState = -1;
	String senseKey;
	String asc;
	String ascq;
	/**
	 * Stays -1 after construction, because initialize and reset only change it when it is 1. It is
	 * set to 0 or 1 by the sense and system-error handlers and by reset.
	 */
	int state = -1;
	Vector events;
	ActionEvent actionEvent;
	String message;
	boolean thresholdCrossed = false;
	// Media changer stuff
	gc elementMap;

	/**
	* Creates a new MediaChanger object
	*/
	public MediaChanger()
	{
		initialize();
	}

	/**
	 //   Creates a new MediaChanger object
	 //
	 // @param  config fb
	*/
	public MediaChanger(fb config)
	{
		initialize();
		setConfig(config);
	}

	/**
	 //   Adds an event to the event list of this media changer
	 //
	 // @param  event Event
	*/
	public void addEvent(Event event)
	{
		// Events are recorded even when no handler is set. The list is replaced on every reset().
		events.addElement(event);
	}

	/**
	 //   Generate the threshold actions for this media changer
	*/
	public void buildThresholdActions()
	{
		Bug.scsiTrace("Building threshold actions for " + getName() + " ...");

		// Slot 4 of the device commands is the one whose data is cast to ScsiLogSenseMap, here and
		// in queryState.
		StatusSlots devCmds = getDevice().getCommands();
		// do we have a log sense command?
		if (devCmds.getStatus(4) == 0)
		{
			// no, so log it and bail since there cannot be thresholds
			Bug.scsiTrace("There is no log sense command for device : " + getName());
			return;
		}

		// execute the log sense command
		ScsiCommand logSenseCmd = (ScsiCommand) devCmds.getData(4);
		// convert our inputs to our data
		logSenseCmd.prepare();
		// execute the cdb, no input data is needed
		logSenseCmd.execute();
		// did the command finish?
		if (logSenseCmd.isFinished())
		{
			// store the command's message
			setMessage(logSenseCmd.getMessage());
			// Slot 2 of the actions is changed only when the command finished and returned 0. On
			// failure or no finish, the earlier threshold actions stay in place.
			if (logSenseCmd.getCompletionCode() == 0)
			{
				// the command succeeded
				Bug.scsiTrace("Build Action Threshold Command SUCCESS ...");
				logSenseCmd.parseOutput();
				ScsiLogSenseMap newMap = (ScsiLogSenseMap) logSenseCmd.getData();
				// now map the thresholds
				ActionList driveThresholds = (ActionList) actions.getData(2);
				// make sure the threshold actions are nice and clean
				driveThresholds.reset();
				Vector pages = newMap.getPages();
				int numPages = pages.size();
				// loop through the pages
				for (int i = 0; i < numPages; i++)
				{
					// get the params of this page
					Vector params = newMap.getParameterNames((String) pages.elementAt(i));
					int numParams = params.size();
					// loop through the threshold params
					for (int j = 0; j < numParams; j++)
					{
						// is this a threshold?
						ThresholdConvertableString threshold = newMap.getThresholdData((String) params.elementAt(j));
						// Only parameters that have a threshold entry become actions. Pages with
						// no such parameters add nothing.
						if (threshold != null)
						{
							// yes, make an Action
							ActionDefn actionDefn = new ActionDefn();
							actionDefn.setThresholdData(threshold);
							driveThresholds.addAction(actionDefn);
						}
					}
				}
			}
			else
			{
				// log an error and set the error message
				Bug.scsiTrace("Build Action Threshold Command FAILED ...");
				// The failure text is passed as the argument and wrapped, overwriting the raw
				// message stored just above.
				Object args[] = {logSenseCmd.getMessage()};
				setMessage(ATLResources.getMessage("atl.resources.scsi.ScsiMessageBundle", "M_FAIL_BLD_ACTN_CMD", args));
			}
		}
		else
		{
			Bug.scsiTrace("Build Action Threshold Command did not finish ...");
			setMessage(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_BLD_ACTN_CMD_NOT_FINISH"));
		}
	}

	/**
	* Initializes the state of this media changer
	*/
	public void initialize()
	{
		// initialize our class
		actions = new AvailableActionData();
		config = new fb();
		events = new Vector();
		// device is always null after initialize, so setName and setScsi called afterwards in the
		// constructor or in read only write config.
		device = null;
		results = null;
		auxResults = null;
		eventHandler = null;
		// initialize the media changer specific stuff
		elementMap = new gc();
		// call to initialize the other stuff
		reset();
		// initialize does not touch state, so after a read into an object in state 1, reset may
		// send an availability action built from the freshly emptied config and actions.
		clearThresholdCrossed();
	}

	/**
	* Resets the status information of this media changer
	*/
	public void reset()
	{
		// reset status information
		senseState = 0;
		// senseState, the sense triple, the event list and the message are all rebuilt here, while
		// state is kept. Only a state of 1 is moved back to 0.
		senseKey = new String();
		asc = new String();
		ascq = new String();
		actionEvent = null;
		events = new Vector();
		message = new String();
		// should the state be changed
		if (state == 1 && (sendsAvailableEvents() || sendsUnavailableEvents()))
		{
			// yes, set the state
			state = 0;
			// state is set to 0 before this call, so the action event built there carries state 0.
			addAvailabilityActions();
		}
	}

	/**
	* Clears the threshold crossed flag
	*/
	public void clearThresholdCrossed()
	{
		thresholdCrossed = false;
	}

	/**
	* Does the value of the threshold exceed its limit?
	*
	* @param th ThresholdConvertableString
	* @return True if the value exceeds the limit
	*/
	public boolean exceedsLimit(ThresholdConvertableString th)
	{
		// assume we do not exceed the limit
		boolean exceedsLimit = false;
		// The result is the first parsed string minus the second, and it must be strictly
		// positive. For example, "120" and "100" give 20, which is true, while "100" and "100"
		// give 0, which is false. The subtraction is done in int, so 2147483647 minus -1 wraps to
		// a negative number and gives false.
		try
		{
			// do the math
			if (Integer.parseInt(th.getValue()) - Integer.parseInt(th.getLimit()) > 0)
			{
				exceedsLimit = true;
			}
		}
		catch (NumberFormatException e)
		{}
		// If either string is not an integer (empty, or with spaces or decimals), the result is
		// false instead of an exception.
		return exceedsLimit;
	}

	/**
	 //   Generate availability actions for this media changer
	*/
	public void addAvailabilityActions()
	{
		// build an event and send it off
		Event availableEvent = null;
		// The plain availability event is recorded and sent first, then an action event linked to
		// actions slot 0.
		availableEvent = new Event();
		availableEvent.setType(0);
		availableEvent.setSeverity(0);
		// set the device nickname if available
		String nickname = config.getValue("DEVICE_DEF_NICKNAME").trim();
		if (nickname.equals(""))
		{
			availableEvent.setOriginator(config.getValue("SCSI_DEF_NAME").trim());
		}
		else
		{
			availableEvent.setOriginator(nickname);
		}
		// set the event title to whatever is in the resource bundle
		availableEvent.setTitle(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_DVC_IS_AVAIL"));
		// add the event to our event list
		addEvent(availableEvent);
		// send the event to our event handler
		notifyEvent(availableEvent);
		actionEvent = new ActionEvent();
		// build an action event and send it off
		actionEvent.setType(4);
		// This reads the state at the moment of the call. reset sets 0 just before calling here.
		actionEvent.setAvailability(getState());
		actionEvent.setSeverity(0);
		// set the device nickname if available
		String actNick = config.getValue("DEVICE_DEF_NICKNAME").trim();
		if (actNick.equals(""))
		{
			actionEvent.setOriginator(config.getValue("SCSI_DEF_NAME").trim());
		}
		else
		{
			actionEvent.setOriginator(actNick);
		}
		// set the event title to whatever is in the resource bundle
		actionEvent.setTitle(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_DVC_AVAIL_ACTN_INIT"));
		actionEvent.setDeviceName(config.getValue("SCSI_DEF_NAME").trim());
		actionEvent.setContainerId(getContainerId());
		// Slot 0 of the actions is used for availability, slot 1 for unavailability and slot 2 for
		// thresholds.
		ActionDefn actionDefn = (ActionDefn) actions.getData(0);
		actionEvent.setActionDefn(actionDefn);
		notifyAction(actionEvent);
	}

	/**
	 //   Build an event based on sense data just returned from this drive
	 //
	 // @param  returnedSenseRecord qb
	 // @param  extra Text appended to the device name, may be null
	 // @return Event
	*/
	public Event buildSenseEvent(qb returnedSenseRecord, String extra)
	{
		// build an event and send it off
		Event senseEvent = null;
		senseEvent = new Event();
		senseEvent.setType(0);
		// what is the severity
		String severity = returnedSenseRecord.getValue("SEVERITY").trim();
		// Severity is matched against the bundle strings exactly after trimming. A failure maps to
		// 2, a warning to 1, and anything else, including empty, to 0.
		if (severity.equals(ATLResources.getString("atl.resources.event.EventBundle", "S_SEVERITY_FAILURE")))
		{
			senseEvent.setSeverity(2);
		}
		else if (severity.equals(ATLResources.getString("atl.resources.event.EventBundle", "S_SEVERITY_WARNING")))
		{
			senseEvent.setSeverity(1);
		}
		else
		{
			senseEvent.setSeverity(0);
		}
		// build the device name
		String deviceName = config.getValue("DEVICE_DEF_NICKNAME").trim();
		// A blank nickname falls back to the SCSI name. For example, a blank nickname, name "MC1"
		// and extra "Drive 0" give "MC1 - Drive 0".
		if (deviceName.equals(""))
		{
			deviceName = config.getValue("SCSI_DEF_NAME").trim();
		}
		// is this for a drive
		if (extra != null)
		{
			// A null extra leaves the bare device name, which is what handleSenseKeys passes.
			deviceName += " - " + extra;
		}
		// set the device name
		senseEvent.setOriginator(deviceName);
		// set the sense key
		senseEvent.setTypeSpecificData(returnedSenseRecord.getValue("SENSE_KEYS").trim());
		// set the event title to whatever is in the resource bundle
		senseEvent.setTitle(returnedSenseRecord.getValue("TITLE").trim());
		// set event info
		senseEvent.setDescription(returnedSenseRecord.getValue("SENSE_KEYS").trim() + " - " + returnedSenseRecord.getValue("DESCRIPTION").trim());
		// set event message
		senseEvent.setRecoveryMessage(returnedSenseRecord.getValue("RECOVERY_ACTION").trim());
		// add the event to our event list
		addEvent(senseEvent);
		// send the event to our event handler
		notifyEvent(senseEvent);
		return senseEvent;
	}

	/**
	 //   Build an event for this media changer based on system error
	 //
	 // @param  status String
	 // @return Event
	*/
	public Event buildSystemErrorEvent(String status)
	{
		// build an event and send it off
		Event systemErrorEvent = null;
		systemErrorEvent = new Event();
		systemErrorEvent.setType(0);
		// System error events always carry severity 2. The status string is used as the sense key.
		systemErrorEvent.setSeverity(2);
		String deviceName = config.getValue("DEVICE_DEF_NICKNAME").trim();
		if (deviceName.equals(""))
		{
			deviceName = config.getValue("SCSI_DEF_NAME").trim();
		}
		// set the device name
		systemErrorEvent.setOriginator(deviceName);
		// set the sense key
		systemErrorEvent.setTypeSpecificData(status.trim());
		// set the event title to whatever is in the resource bundle
		systemErrorEvent.setTitle(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_SYSTEM_ERROR"));
		// set event info
		systemErrorEvent.setDescription(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_NO_COMM_DVC"));
		// set event message
		systemErrorEvent.setRecoveryMessage(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_CHK_PWR_CONN_APP"));
		// add the event to our event list
		addEvent(systemErrorEvent);
		// send the event to our event handler
		notifyEvent(systemErrorEvent);
		return systemErrorEvent;
	}

	/**
	 //   Create an action event and send it
	 //
	 // @param  actionDefn ActionDefn
	*/
	public void addThresholdAction(ActionDefn actionDefn)
	{
		actionEvent = new ActionEvent();
		actionEvent.setActionDefn(actionDefn);
		// build an action event and send it off
		actionEvent.setType(4);
		actionEvent.setAvailability(getState());
		actionEvent.setSeverity(1);
		// set the nickname is possible
		String deviceNick = config.getValue("DEVICE_DEF_NICKNAME").trim();
		if (deviceNick.equals(""))
		{
			actionEvent.setOriginator(config.getValue("SCSI_DEF_NAME").trim());
		}
		else
		{
			actionEvent.setOriginator(deviceNick);
		}
		// set the message id and info
		actionEvent.setTypeSpecificData("");
		ThresholdConvertableString th = actionDefn.getThresholdData();
		Object args[] = {th.getDisplayName(), th.getLimit(), th.getDisplayDescription()};
		actionEvent.setDescription(ATLResources.getMessage("atl.resources.scsi.ScsiMessageBundle", "M_PARAM_X_THRSHLD", args));
		actionEvent.setRecoveryMessage(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_THRSHLD_DISABLED_MANUAL"));
		actionEvent.setTitle(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_DVC_THRSHLD_X_ACTN_INIT"));
		actionEvent.setDeviceName(config.getValue("SCSI_DEF_NAME").trim());
		actionEvent.setContainerId(getContainerId());
		notifyAction(actionEvent);
	}

	/**
	 //   Create and send an action event
	 //
	 // @param  event Event
	*/
	public void addUnavailableAction(Event event)
	{
		actionEvent = new ActionEvent();
		// build an action event and send it off
		actionEvent.setType(4);
		// A null event is replaced by a blank Event so the field copies below do not need null
		// checks.
		if (event == null)
		{
			event = new Event();
		}
		actionEvent.setAvailability(getState());
		actionEvent.setId(event.getId());
		actionEvent.setSeverity(event.getSeverity());
		actionEvent.setOriginator(event.getOriginator());
		actionEvent.setTimeStamp(event.getTimeStamp());
		actionEvent.setTypeSpecificData(event.getTypeSpecificData());
		actionEvent.setDescription(event.getTitle() + " : " + event.getDescription());
		actionEvent.setRecoveryMessage(event.getRecoveryMessage());
		actionEvent.setTitle(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_DVC_UNAVAIL_ACTN_INIT"));
		actionEvent.setDeviceName(config.getValue("SCSI_DEF_NAME").trim());
		actionEvent.setContainerId(getContainerId());
		ActionDefn actionDefn = (ActionDefn) actions.getData(1);
		actionEvent.setActionDefn(actionDefn);
		notifyAction(actionEvent);
	}

	/**
	 //   This method is used to determine what this device is by executing the inquiry command.
	 //
	 // @return True/False depending on if this product is supported
	*/
	public boolean determineProduct()
	{
		// get the commands
		StatusSlots devCmds = getDevice().getCommands();
		// do we have an inquiry command?
		if (devCmds.getStatus(1) == 0)
		{
			// no, so log it and bail
			Bug.scsiTrace("There is no inquiry command for device : " + getName());
			// With no inquiry command, the message is left unchanged and the product counts as
			// unsupported.
			return false;
		}

		// assume the product is NOT supported
		boolean productVariantSupported = false;

		// execute the inquiry command
		ScsiCommand inquiryCommand = (ScsiCommand) devCmds.getData(1);
		// convert our inputs to our data
		inquiryCommand.prepare();
		// execute the cdb, no input data is needed
		inquiryCommand.execute();
		// did the command finish?
		if (inquiryCommand.isFinished())
		{
			// store the command's message
			setMessage(inquiryCommand.getMessage());
			if (inquiryCommand.getCompletionCode() == 0)
			{
				// the command succeeded
				Bug.scsiTrace("Determine Command SUCCESS ...");
				inquiryCommand.parseOutput();
				df inquiryDataUnit = (df) inquiryCommand.getData();
				// newConfig is the same object as config. Passing it back through setConfig
				// applies its name and SCSI path again to an attached device.
				fb newConfig = getConfig();
				productVariantSupported = ProductDefinitions.applyDefinition(inquiryDataUnit, newConfig);
				// update our config
				setConfig(newConfig);
				if (productVariantSupported)
				{
					// we support this product, log the information information and set the message
					setMessage(inquiryCommand.getMessage());
					Bug.scsiTrace("Product Variant Supported ...");
				}
				else
				{
					// we do not support this product, log the information information and set the message
					Object args[] = {inquiryDataUnit.getValue("PRODUCT_ID")};
					setMessage(ATLResources.getMessage("atl.resources.scsi.ScsiMessageBundle", "M_PROD_VAR_NOT_SUP", args));
					Bug.scsiTrace("Product Variant NOT Supported ...");
				}
			}
			else
			{
				// log an error and set the error message
				Bug.scsiTrace("Determine Command FAILED ...");
				Object args[] = {inquiryCommand.getMessage()};
				setMessage(ATLResources.getMessage("atl.resources.scsi.ScsiMessageBundle", "M_FAIL_DTRMN_CMD", args));
			}
		}
		else
		{
			Bug.scsiTrace("Determine Command did not finish ...");
			setMessage(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_DTRMN_CMD_NOT_FINISH"));
		}
		return productVariantSupported;
	}

	/**
	 //   Does this media changer send availability events?
	 //
	 // @return True/False depending on if this class sends available events
	*/
	abstract public boolean sendsAvailableEvents();

	/**
	 //   Does this media changer send unavailability events?
	 //
	 // @return True/False depending on if this class sends unavailable events
	*/
	abstract public boolean sendsUnavailableEvents();

	/**
	 //   Does this device handle recovery?
	 //
	 // @return True/False depending on if this class has a recovery method
	*/
	abstract public boolean supportsRecovery();

	/**
	 //   Gets the actions attribute of the MediaChanger object
	 //
	 // @return The actions value
	*/
	public AvailableActionData getActions()
	{
		return actions;
	}

	/**
	 //   Gets the asc attribute of the MediaChanger object
	 //
	 // @return The asc value
	*/
	public String getAsc()
	{
		return asc;
	}

	/**
	 //   Gets the ascq attribute of the MediaChanger object
	 //
	 // @return The ascq value
	*/
	public String getAscq()
	{
		return ascq;
	}

	/**
	 //   Gets the state attribute of the MediaChanger object
	 //
	 // @return The state value
	*/
	public int getState()
	{
		return state;
	}

	/**
	 //   Implementation of the ATL method to return the device container ID
	 //
	 // @return The containerId value
	*/
	public String getContainerId()
	{
		return config.getValue("DEVICE_DEF_CONTAINER_ID");
	}

	/**
	 //   Gets the config attribute of the MediaChanger object
	 //
	 // @return The config value
	*/
	public fb getConfig()
	{
		return config;
	}

	/**
	 //   Gets the setting attribute of the MediaChanger object
	 //
	 // @param  key String
	 // @return The setting value
	*/
	public String getSetting(String key)
	{
		return config.getValue(key);
	}

	/**
	 //   Implementation of the ATL method to return the name of each of these configs
	 //
	 // @return The name value
	*/
	public String getName()
	{
		return config.getValue("SCSI_DEF_NAME");
	}

	/**
	 //   Query the state of this object
	*/
	public void queryState()
	{
		int checkSenseCommand = 3;
		Bug.scsiTrace("About to execute getState() for device : " + getName());
		try
		{
			// get the default drive check sensecommand type
			checkSenseCommand = Integer.parseInt(config.getValue("SCSI_DEF_CHECK_SENSE_CMD").trim());
			Bug.scsiTrace("Check sense command type is " + checkSenseCommand + " ...");
		}
		catch (NumberFormatException e)
		{
			// fall back to the default and move on
			Bug.scsiTrace("Check sense command type format exception setting to RES ...");
		}

		// first get the result containers
		StatusSlots results = getResults();
		// next get the commands
		StatusSlots devCmds = getDevice().getCommands();
		// store the config as a successful result
		results.setStatus(6, STATUS_DATA);
		// Slots 6 and 7 of the results always hold the config and the actions, marked with status
		// 2, ahead of the per-command slots 0 to 5.
		results.setText(6, ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_SUCCESS"));
		results.setData(6, getConfig());
		// store the actions as a successful result
		results.setStatus(7, STATUS_DATA);
		results.setText(7, ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_SUCCESS"));
		results.setData(7, getActions());
		// get any other results
		for (int i = 0; i < 6; i++)
		{
			// set up the per-command variables
			int status = 0;
			// Slot 5 and any slot with no command are skipped before the writes at the end of the
			// loop, so their result entries keep whatever an earlier call stored.
			Object data = null;
			String logMessage = null;
			// does this command exist?
			if (devCmds.getStatus(i) == 0)
			{
				// no, so continue but no need to log the information
				continue;
			}

			// yes, has this command been ignored?
			if (i == 5)
			{
				// yes, so continue but no need to log the information
				continue;
			}

			// execute the command
			ScsiCommand cmd = (ScsiCommand) devCmds.getData(i);
			// convert the inputs
			cmd.prepare();
			// execute the command
			cmd.execute();
			// did the command finish?
			if (cmd.isFinished())
			{
				// how did the command end?
				switch (cmd.getCompletionCode())
				{
					// When i equals checkSenseCommand, reset() replaces the event list and clears
					// the sense triple. Events gathered earlier in this pass are dropped, and a
					// device in state 1 that sends availability events gets an availability
					// action.
					case 0 :
						// the command succeeded
						cmd.parseOutput();
						// is this the sense command?
						if (i == checkSenseCommand)
						{
							// yes, so reset everything
							reset();
						}
						// are we building the element map?
						if (i == 3)
						{
							// yes, so extract the sense data before we post-process
							processSenseKeys(cmd, (gc) cmd.getData());
							// processSenseKeys runs first and keeps the unprocessed map as the
							// baseline for the next poll. A null result from post-processing
							// leaves the command's data unchanged.
							gc newMap = postProcessElementMap((gc) cmd.getData());
							if (newMap != null)
							{
								cmd.setData(newMap);
							}
						}
						else if (i == 4)
						{
							// we are checking thresholds so clear out that info
							clearThresholdCrossed();
							// process the thresholds
							processThresholds((ScsiLogSenseMap) cmd.getData());
						}
						// set up our variables
						status = STATUS_DATA;
						logMessage = new String(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_CMD_SUCCESS"));
						data = cmd.getData();
						break;
					case 2 :
						Bug.scsiTrace("Error string is ...");
						Bug.scsiTrace(cmd.getMessage());
						status = -1;
						logMessage = new String(cmd.getMessage());
						break;
					// Only slot 3 turns a system error into an availability change. In other slots
					// it is just logged and recorded.
					case 3 :
						Bug.scsiTrace("Error string is ...");
						Bug.scsiTrace(cmd.getMessage());
						// we got a system error
						if (i == 3)
						{
							// handle the system error
							handleSystemError(cmd);
						}
						status = -1;
						logMessage = new String(cmd.getMessage());
						break;
					// Sense keys only change state when they come from the configured check-sense
					// slot.
					case 4 :
						Bug.scsiTrace("Error string is ...");
						Bug.scsiTrace(cmd.getMessage());
						// we got sense keys
						if (i == checkSenseCommand)
						{
							// check whether the sense keys changed
							handleSenseKeys(cmd);
						}
						status = -1;
						logMessage = new String(cmd.getMessage());
						break;
					default :
						Bug.scsiTrace("Error string is ...");
						Bug.scsiTrace(cmd.getMessage());
						// log an error!
						status = -1;
						logMessage = new String(cmd.getMessage());
						data = cmd.getData();
						break;
				}
			}
			else
			{
				Bug.scsiTrace("Command did not finish ...");
				status = 0;
				Object myArgs[] = {cmd.getName()};
				logMessage = new String(ATLResources.getMessage("atl.resources.scsi.ScsiMessageBundle", "M_CMD_NOT_FINISH", myArgs));
			}

			// Status is 2 on success, -1 on any error end and 0 when the command did not finish.
			// data stays null except on success and in the default case.
			results.setStatus(i, status);
			results.setText(i, logMessage);
			results.setData(i, data);
			// Only slots 0 and 3 update the status message, so when both run, the message from
			// slot 3 is the one left.
			if (i == 0 || i == 3)
			{
				setMessage(logMessage);
			}
		}
	}

	/**
	 //   Gets the type attribute of the MediaChanger object
	 //
	 // @return The type value
	*/
	public String getType()
	{
		return config.getValue("SCSI_DEF_TYPE");
	}

	/**
	 //   Gets the events of the MediaChanger object
	 //
	 // @return The events value
	*/
	public Vector getEvents()
	{
		return events;
	}

	/**
	 //   Gets the event attribute of the MediaChanger object
	 //
	 // @param  index Index of the event
	 // @return The event value
	*/
	public Event getEvent(int index)
	{
		// An index outside 0 to getEventCount()-1 throws ArrayIndexOutOfBoundsException from
		// Vector.
		return (Event) events.elementAt(index);
	}

	/**
	 //   Implementation of the ATL method to return the event handler
	 //
	 // @return The eventHandler value
	*/
	public EventManager getEventHandler()
	{
		return eventHandler;
	}

	/**
	 //   Implementation of the ATL method to return the aux result object
	 //
	 // @return The auxResults value
	*/
	public StatusSlots getAuxResults()
	{
		return auxResults;
	}

	/**
	 //   Implementation of the ATL method to return the device nickname
	 //
	 // @return The nickname value
	*/
	public String getNickname()
	{
		return config.getValue("DEVICE_DEF_NICKNAME");
	}

	/**
	 //   Gets the eventCount attribute of the MediaChanger object
	 //
	 // @return The eventCount value
	*/
	public int getEventCount()
	{
		return events.size();
	}

	/**
	 //   Implementation of the ATL method to return the result object
	 //
	 // @return The results value
	*/
	public StatusSlots getResults()
	{
		return results;
	}

	/**
	 //   Implementation of the ATL method to return the SCSI path
	 //
	 // @return The scsi value
	*/
	public String getScsi()
	{
		return config.getValue("DEVICE_DEF_SCSI");
	}

	/**
	 //   Implementation of the ATL method to return the SCSI ID
	 //
	 // @return The id value
	*/
	public String getId()
	{
		return config.getValue("SCSI_DEF_ID");
	}

	/**
	 //   Gets the senseKeyValue attribute of the MediaChanger object
	 //
	 // @return The senseKeyValue value
	*/
	public String getSenseKeyValue()
	{
		return senseKey;
	}

	/**
	 //   Gets the device attribute of the MediaChanger object
	 //
	 // @return The device value
	*/
	public ScsiDevice getDevice()
	{
		return device;
	}

	/**
	 //   Gets the statusMessage attribute of the MediaChanger object
	 //
	 // @return The statusMessage value
	*/
	public String getStatusMessage()
	{
		return message;
	}

	/**
	 //   Gets the thresholdCrossed attribute of the MediaChanger object
	 //
	 // @return The thresholdCrossed value
	*/
	public boolean isThresholdCrossed()
	{
		return thresholdCrossed;
	}

	/**
	 //
	 // * notify user of any events for this object
	 // *
	 // * @param event Event
	*/
	public void notifyEvent(Event event)
	{
		Bug.scsiTrace("Calling event handler with event\n" + event.toString());
		// Without a handler the event is only logged. It stays in the events list when added
		// through addEvent.
		if (eventHandler != null)
		{
			eventHandler.handleEvent(event);
		}
	}

	/**
	 //   Notifies the action event handler of an action event
	 //
	 // @param  actionEvent ActionEvent
	*/
	public void notifyAction(ActionEvent actionEvent)
	{
		Bug.scsiTrace("Calling event handler with action event\n" + actionEvent.toString());
		if (eventHandler != null)
		{
			eventHandler.handleAction(actionEvent);
		}
	}

	/**
	 //   Post proccess the element map with information stored in the config. The config file
	 //   has information about export only, import only, ptm and cleaning storage
	 //
	 // @param map gc
	 // @return The new element map, or null if no processing is configured
	*/
	public gc postProcessElementMap(gc map)
	{
		Bug.scsiTrace("Post-Processing Element Map ...");
		gc ret = null;
		// process the config
		boolean exportOnlyDoor = getSetting("MC_DEF_EXPORT_ONLY").equals("SUPPORTED");
		boolean importOnlyDoor = getSetting("MC_DEF_IMPORT_ONLY").equals("SUPPORTED");
		boolean ptmSupported = getSetting("MC_DEF_PTM").equals("SUPPORTED");
		boolean cleaningStorageSupported = getSetting("MC_DEF_CLEAN_STORAGE").equals("SUPPORTED");
		// do we have any special processing to do at all?
		if (exportOnlyDoor || importOnlyDoor || ptmSupported || cleaningStorageSupported)
		{
			// When none of the four settings is supported, null is returned and the caller keeps
			// the original map.
			Vector mtElementList = map.getRobots();
			Vector dtElementList = map.getDrives();
			Vector slElementList = map.getImpExp();
			Vector iElementList = map.getImports();
			Vector pElementList = map.getPtms();
			Vector refElementList = map.getExports();
			Vector sElementList = map.getStorage();
			Vector rElementList = map.getCleaning();
			Vector efElementList = map.getOthers();
			// build up the new map by adding all the elements
			ret = new gc();
			// add mt elements
			int numElements = mtElementList.size();
			// The new map is filled in a fixed order: mt, dt, sl, i, p, ref, s, r, then ef.
			for (int i = 0; i < numElements; i++)
			{
				ret.add((ElementFields) mtElementList.elementAt(i));
			}
			// add dt elements
			numElements = dtElementList.size();
			for (int i = 0; i < numElements; i++)
			{
				ret.add((ElementFields) dtElementList.elementAt(i));
			}
			// check the sl elements
			String

				exportOnlyAddress = getSetting("MC_DEF_EXPORT_ONLY_ADDRESS"),
				importOnlyAddress = getSetting("MC_DEF_IMPORT_ONLY_ADDRESS"),
				ptmAddress = getSetting("MC_DEF_PTM_ADDRESS");
			ElementFields element;
			numElements = slElementList.size();
			for (int i = 0; i < numElements; i++)
			{
				element = (ElementFields) slElementList.elementAt(i);
				String address = element.getValue("ELEMENT_ADDRESS");
				// now we need to determine if we have an export only, import only or ptm element
				if (exportOnlyDoor && address.equals(exportOnlyAddress))
				{
					Bug.scsiTrace("Found EXPORT ONLY Element ...");
					// the user is specific about the element address
					element.setValue("ELEMENT_TYPE", "Export");
				}

				if (importOnlyDoor && address.equals(importOnlyAddress))
				{
					Bug.scsiTrace("Found IMPORT ONLY Element ...");
					// the user is specific about the element address
					element.setValue("ELEMENT_TYPE", "Import");
				}

				// The checks run in sequence on the same element, so if one address is configured
				// for several roles, the last match wins. PTM overrides Import, which overrides
				// Export.
				if (ptmSupported && address.equals(ptmAddress))
				{
					Bug.scsiTrace("Found PTM Element ...");
					// the user is specific about the ptm address
					element.setValue("ELEMENT_TYPE", "PTM");
				}

				// add the elements
				ret.add(element);
			}
			// add i elements
			numElements = iElementList.size();
			for (int i = 0; i < numElements; i++)
			{
				ret.add((ElementFields) iElementList.elementAt(i));
			}
			// add p elements
			numElements = pElementList.size();
			for (int i = 0; i < numElements; i++)
			{
				ret.add((ElementFields) pElementList.elementAt(i));
			}
			// add ref elements
			numElements = refElementList.size();
			for (int i = 0; i < numElements; i++)
			{
				ret.add((ElementFields) refElementList.elementAt(i));
			}
			// if we have cleaning storage we should check the strage elements
			numElements = sElementList.size();
			// Element types are changed on the element objects themselves, so the input map's
			// elements are relabelled as well as the returned map's.
			if (cleaningStorageSupported)
			{
				// get the cleaning tape address
				String cleanTapeAddress = getSetting("MC_DEF_CLEAN_STORAGE_ADDRESS");
				// now we need to determine if we have an cleaning tape element
				for (int i = 0; i < numElements; i++)
				{
					element = (ElementFields) sElementList.elementAt(i);
					if (element.getValue("ELEMENT_ADDRESS").equals(cleanTapeAddress))
					{
						Bug.scsiTrace("Found CLEANING STORAGE Element ...");
						// the user is specific about the element address
						element.setValue("ELEMENT_TYPE", "Cleaning");
					}
					// put the element in the array list
					ret.add(element);
				}
			}
			else
			{
				// add no special storage elements
				for (int i = 0; i < numElements; i++)
				{
					ret.add((ElementFields) sElementList.elementAt(i));
				}
			}
			// add rest of the elments
			// add reserved elements
			numElements = rElementList.size();
			for (int i = 0; i < numElements; i++)
			{
				ret.add((ElementFields) rElementList.elementAt(i));
			}
			// add extended elements
			numElements = efElementList.size();
			for (int i = 0; i < numElements; i++)
			{
				ret.add((ElementFields) efElementList.elementAt(i));
			}
		}
		return ret;
	}

	/**
	 //   Processes the sense keys of the drive elements in a new element map
	 //
	 // @param cmd ScsiCommand
	 // @param elementMapObj gc
	*/
	public void processSenseKeys(ScsiCommand cmd, gc elementMapObj)
	{
		Bug.scsiTrace("Processing Element Map Sense Keys ...");
		// elementMap always holds the map from the previous poll. It is replaced at the end of
		// this method with elementMapObj, not with the post-processed copy.
		Vector oldDtElementList = elementMap.getDrives();
		Vector newDtElementList = elementMapObj.getDrives();
		// determine if there are more elements now
		int numElements = newDtElementList.size();
		// If drives were added, placeholder elements are appended to the old map so that each new
		// index i has an old entry to compare against. If drives were removed, the loop below is
		// bounded by the new size, so no padding is needed.
		int diffElements = numElements - oldDtElementList.size();
		// are there more elements
		if (diffElements > 0)
		{
			// yes, so add an empty element for each of the new ones
			for (int j = 0; j < diffElements; j++)
			{
				// build an ElementFields so we have something in the list for comparing
				// later, the value of "Drive" is important!
				ElementFields newElement = new ElementFields();
				newElement.setValue("ELEMENT_TYPE", "Drive");
				elementMap.add(newElement);
			}
		}
		for (int i = 0; i < numElements; i++)
		{
			FieldRecord newElement = (ElementFields) newDtElementList.elementAt(i);
			// An event is raised only when the exception flag is "1" and ASC or ASCQ differs from
			// the previous poll. A drive that reports the same condition repeatedly produces one
			// event.
			if (newElement.getValue("EXCEPT_FIELD").equals("1"))
			{
				// get the old and new values
				FieldRecord oldElement = (ElementFields) oldDtElementList.elementAt(i);
				String goodAsc = oldElement.getValue("ASC");
				String goodAscq = oldElement.getValue("ASCQ");
				String newAsc = newElement.getValue("ASC");
				String newAscq = newElement.getValue("ASCQ");
				// has the ASC/ASCQ changed?
				if (!goodAsc.equals(newAsc) || !goodAscq.equals(newAscq))
				{
					// yes, extract the sense keys must be generic
					Bug.scsiTrace("Got a new error condition from the element map");
					// For example, ASC "04" and ASCQ "01" give "Drive:04:01". The drive number
					// passed on is the zero-based index in the new list.
					String senseKeys = new String("Drive:" + newAsc + ":" + newAscq);
					// now get the sense record
					qb record = SenseData.load(cmd.getSenseTableKey(), senseKeys);
					// build an event for this drive
					Object args[] = {new Integer(i)};
					buildSenseEvent(record, ATLResources.getMessage("atl.resources.scsi.ScsiMessageBundle", "M_DRIVE_NUM", args));
				}
			}
		}
		// keep the new map as the baseline for the next poll
		elementMap = elementMapObj;
	}

	/**
	 //   Process all of the thresholds returned in order to generate an event
	 //
	 // @param slm ScsiLogSenseMap
	*/
	public void processThresholds(ScsiLogSenseMap slm)
	{
		Bug.scsiTrace("Processing Thresholds ...");
		// get the threshold info from the actions
		ActionList driveThresholds = null;
		// With no actions object, or nothing in slot 2, there are no thresholds to update and the
		// method returns early.
		if (actions != null)
		{
			driveThresholds = (ActionList) actions.getData(2);
		}
		// do we have any actions?
		if (driveThresholds == null)
		{
			// no, so return
			return;
		}

		// useThresholds is a local copy, so the maximum-count cut-off below applies to this call
		// only and does not change driveThresholds.
		boolean useThresholds = driveThresholds.isAnyEnabled();
		int maxThresholds = driveThresholds.getNumberEnabled();
		int numThresholds = driveThresholds.size();
		// update the values of our thresholds
		ActionDefn actionDefn;
		ThresholdConvertableString th;
		LogValue logData;
		int crossings = 0;
		for (int i = 0; i < numThresholds; i++)
		{
			// get the threshold
			actionDefn = driveThresholds.getAction(i);
			th = actionDefn.getThresholdData();
			// update the new value
			logData = slm.getThresholdData(th.getName());
			// The value is updated whenever the log data has the name, even if checking is off or
			// the limit is empty.
			if (logData != null)
			{
				// set the new threshold value
				th.setValue(logData.getValue());
				// An empty limit string skips the comparison, so exceedsLimit is only reached with
				// a limit present. Thresholds whose name has no entry in this log sense map keep
				// their old value and are not checked.
				if (useThresholds && (actionDefn.isCommandEnabled() || actionDefn.isEmailEnabled()) && !th.getLimit().equals(""))
				{
					// does it exceed?
					if (exceedsLimit(th))
					{
						Bug.scsiTrace("Got a THRESHOLD crossing for " + th.getName() + " ...");
						// The action is sent before the two flags on actionDefn are set to false.
						addThresholdAction(actionDefn);
						setThresholdCrossed(true);
						// reset this threshold
						actionDefn.setCommandEnabled(false);
						actionDefn.setEmailEnabled(false);
						// check if we are at the maximum
						crossings++;
						// The count rises for each crossing only, so thresholds that are checked
						// and not crossed never stop the later ones from being compared.
						if (crossings >= maxThresholds)
						{
							useThresholds = false;
						}
					}
				}
			}
		}
	}

	/**
	 //   Handles the sense keys returned by the check sense command
	 //
	 // @param cmd ScsiCommand
	*/
	public void handleSenseKeys(ScsiCommand cmd)
	{
		// have the sense keys changed?
		if (senseKey.equals(cmd.getSenseKey()) && asc.equals(cmd.getAsc()) && ascq.equals(cmd.getAscq()))
		{
			// no, so do nothing
			Bug.scsiTrace("Sense keys same ...");
			// An identical key, ASC and ASCQ triple to the last one raises no event, so a
			// persistent sense condition is reported once until reset() clears the stored triple.
			return;
		}
		else
		{
			Bug.scsiTrace("Sense keys CHANGED ...");
			// the sense changed reset everything
			senseState = 1;
			setSenseKey(cmd.getSenseKey());
			setAsc(cmd.getAsc());
			setAscq(cmd.getAscq());
			// For example, key "2", ASC "04" and ASCQ "01" give "2:04:01".
			String senseKeys = new String(senseKey + ":" + asc + ":" + ascq);
			Bug.scsiTrace("Sense keys = " + senseKeys);
			// now get the sense record
			qb record = SenseData.load(cmd.getSenseTableKey(), senseKeys);
			Event event = buildSenseEvent(record, null);
			// what did we get
			if (!record.getValue("AVAILABILITY").trim().equals(ATLResources.getString("atl.resources.scsi.ScsiMessageBundle", "S_DVC_AVAIL_STRINGS_SUCCESS")))
			{
				// nope we got an error
				// did we used to be available
				if (state == 0)
				{
					// yes, set our state and process any action for this event
					if (sendsUnavailableEvents())
					{
						// yes, add the unavailable action
						state = 1;
						// The change to state 1 happens only from state 0 and only when
						// unavailable events are sent; otherwise the state stays as it is. A
						// record matching the success availability string sets state 0 without any
						// availability action, unlike reset().
						addUnavailableAction(event);
					}
				}
			}
			else
			{
				// yes, we succeeded and the state is now available
				state = 0;
			}
		}
	}

	/**
	 //   A system error has been caught. If we were available we become unavailable and log the error.
	 //
	 // @param cmd ScsiCommand
	*/
	public void handleSystemError(ScsiCommand cmd)
	{
		Bug.scsiTrace("Processing SYSTEM ERROR ...");
		// Only the first system error while in state 0 does anything. Later ones in state 1 raise
		// no event.
		if (state == 0)
		{
			// setup our state
			state = 1;
			Event event = buildSystemErrorEvent(cmd.getMessage());
			// The state becomes 1 and the event is built even when no unavailable action is sent.
			// handleSenseKeys, by contrast, leaves the state alone in that case.
			if (sendsUnavailableEvents())
			{
				// yes, add the unavailable action
				addUnavailableAction(event);
			}
		}
	}

	/**
	 //   Implementation of the read method of the Streamable interface
	 //
	 // @param dis DataInputStream
	 // @param version int
	 // @exception IOException
	*/
	public void read(DataInputStream dis, int version) throws IOException
	{
		// initialize discards the previous config, actions, events, device and handlers before the
		// stream is read.
		initialize();
		// read in media changer object
		config.read(dis, version);
		// The config must be read before the actions, the same order write uses. Swapping either
		// side breaks the stream layout.
		actions.read(dis, version);
		// set the name and SCSI path from config file
		setName(config.getValue("SCSI_DEF_NAME"));
		setScsi(config.getValue("DEVICE_DEF_SCSI"));
	}

	/**
	 //   Sets the actions attribute of the MediaChanger object
	 //
	 // @param actions The new actions value
	*/
	public void setActions(AvailableActionData actions)
	{
		this.actions = actions;
	}

	/**
	 //   Sets the state attribute of the MediaChanger object
	 //
	 // @param state The new state value
	*/
	public void setState(int state)
	{
		this.state = state;
	}

	/**
	 //   Sets the asc attribute of the MediaChanger object
	 //
	 // @param asc The new asc value
	*/
	public void setAsc(String asc)
	{
		this.asc = asc;
	}

	/**
	 //   Sets the ascq attribute of the MediaChanger object
	 //
	 // @param ascq The new ascq value
	*/
	public void setAscq(String ascq)
	{
		this.ascq = ascq;
	}

	/**
	 //   Sets the containerId attribute of the MediaChanger object
	 //
	 // @param containerId The new containerId value
	*/
	public void setContainerId(String containerId)
	{
		config.setValue("DEVICE_DEF_CONTAINER_ID", containerId);
	}

	/**
	 //   Sets the config attribute of the MediaChanger object
	 //
	 // @param config fb
	*/
	public void setConfig(fb config)
	{
		// setName and setScsi are applied afterwards so that an attached device picks up the new
		// config's name and SCSI path.
		this.config = config;
		// set the name and SCSI path from config file
		setName(config.getValue("SCSI_DEF_NAME"));
		setScsi(config.getValue("DEVICE_DEF_SCSI"));
	}

	/**
	 //   Sets the setting attribute of the MediaChanger object
	 //
	 // @param key The new setting value
	 // @param value The new setting value
	*/
	public void setSetting(String key, String value)
	{
		// The name and SCSI path go through their setters so that an attached device receives the
		// new value. Every other key only goes into config.
		if (key.equals("SCSI_DEF_NAME"))
		{
			setName(value);
		}
		else if (key.equals("DEVICE_DEF_SCSI"))
		{
			setScsi(value);
		}
		else
		{
			config.setValue(key, value);
		}
	}

	/**
	 //   Implementation of the ATL method to set the name of each of these configs
	 //
	 // @param name The new name value
	*/
	public void setName(String name)
	{
		config.setValue("SCSI_DEF_NAME", name);
		if (device != null)
		{
			device.setName(name);
		}
	}

	/**
	 //   Is this media changer ready? The implementation is left to the concrete class.
	 //
	 // @return True/False depending on if this media changer is ready
	*/
	public abstract boolean isReady();

	/**
	 //   Sets the type attribute of the MediaChanger object
	 //
	 // @param type The new type value
	*/
	public void setType(String type)
	{
		config.setValue("SCSI_DEF_TYPE", type);
	}

	/**
	 //   Implementation of the ATL method to set the event handler
	 //
	 // @param eventHandler EventManager
	*/
	public void setEventHandler(EventManager eventHandler)
	{
		this.eventHandler = eventHandler;
	}

	/**
	 //   Implementation of the ATL method to set the auxResults object
	 //
	 // @param auxResults The new auxResults value
	*/
	public void setAuxResults(StatusSlots auxResults)
	{
		this.auxResults = auxResults;
	}

	/**
	 //   Implementation of the ATL method to set the nickname
	 //
	 // @param nickname The new nickname value
	*/
	public void setNickname(String nickname)
	{
		config.setValue("DEVICE_DEF_NICKNAME", nickname);
	}

	/**
	 //   Implementation of the ATL method to set the result StatusSlots
	 //
	 // @param results StatusSlots
	*/
	public void setResults(StatusSlots results)
	{
		this.results = results;
	}

	/**
	 //   Implementation of the ATL method to set the SCSI path
	 //
	 // @param scsi The new scsi value
	*/
	public void setScsi(String scsi)
	{
		config.setValue("DEVICE_DEF_SCSI", scsi);
		if (device != null)
		{
			device.setScsi(scsi);
		}
	}

	/**
	 //   Implementation of the ATL method to set the SCSI ID
	 //
	 // @param id The new id value
	*/
	public void setId(String id)
	{
		config.setValue("SCSI_DEF_ID", id);
	}

	/**
	 //   Sets the device attribute of the MediaChanger object
	 //
	 // @param newDevice The new device value
	*/
	public void setDevice(ScsiDevice newDevice)
	{
		device = newDevice;
	}

	/**
	 //   Sets the thresholdCrossed attribute of the MediaChanger object
	 //
	 // @param thresholdCrossed The new thresholdCrossed value
	*/
	public void setThresholdCrossed(boolean thresholdCrossed)
	{
		this.thresholdCrossed = thresholdCrossed;
	}

	/**
	 //   Sets the senseKey attribute of the MediaChanger object
	 //
	 // @param senseKey The new senseKey value
	*/
	public void setSenseKey(String senseKey)
	{
		this.senseKey = senseKey;
	}

	/**
	 //   Sets the message attribute of the MediaChanger object
	 //
	 // @param message The new message value
	*/
	public void setMessage(String message)
	{
		this.message = message;
	}

	/**
	 //   Overide default toString method, returns config and actions contents
	 //
	 // @return The string representation of the config and actions
	*/
	public String toString()
	{
		String temp = config.toString();
		temp += "\n" + actions.toString();
		return temp;
	}

	/**
	 //   Implementation of the write method of the Streamable interface
	 //
	 // @param dos DataOutputStream
	 // @param version int
	 // @exception IOException
	*/
	public void write(DataOutputStream dos, int version) throws IOException
	{
		// write the media changer
		config.write(dos, version);
		// The order must match read: config first, then actions.
		actions.write(dos, version);
	}
}
