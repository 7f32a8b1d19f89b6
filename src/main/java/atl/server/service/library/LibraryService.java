package atl.server.service.library;

import atl.comm.RequestMonitor;
import atl.comm.CommandResult;
import atl.db.StoredObject;
import atl.db.ObjectKey;
import atl.db.DatabaseException;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.server.ServerMessageKeys;
import atl.resources.server.service.ServiceMessageKeys;
import atl.resources.server.service.library.ServiceLibraryMessageKeys;
import atl.scsi.f;
import atl.scsi.MediaChanger;
import atl.scsi.MediaChangerDevice;
import atl.scsi.ScsiConstants;
import atl.server.service.GenericData;
import atl.server.service.DataObserver;
import atl.server.service.BaseService;
import atl.util.Bug;
import atl.util.FieldRecord;
import atl.util.StatusSlots;
import atl.util.zc;

import java.io.File;
import java.util.Vector;

public class LibraryService
  extends BaseService
  implements LibraryServiceConstants, BundleNames,
             ServerMessageKeys, ServiceMessageKeys,
             ServiceLibraryMessageKeys {


  /**
   * Data observer for this service.
   * @see DataObserver
   */
  DataObserver dataObserver;

  /**
   * Release all resources used by this service.
   */
  public void destroy() {
    // The observer is released and the field cleared before the base class releases its own
    // resources.
    if (dataObserver != null) {
      dataObserver.stop();
      dataObserver = null;
    }
    super.destroy();
  }


  /**
   * Perform the requested action.
   * @param request the request to perform.
   */
  public void handleRequest(RequestMonitor request) {

    // methodName must not be null, because equals is called on it.
    String method = request.methodName;

    if (method.equals("refresh")) {
      refresh(request);
    }
    else if (method.equals("startMonitor")) {
      startMonitor(request);
    }
    else if (method.equals("stopMonitor")) {
      stopMonitor(request);
    }
    else if (method.equals("create")) {
      create(request);
    }
    else if (method.equals("update")) {
      update(request);
    }
    else if (method.equals("delete")) {
      delete(request);
    }
    else if (method.equals("initialState")) {
      initialState(request);
    }
    else {
      // Unknown methods are still answered, with the method name and S_UNKNOWN_STATE text.
      Bug.serviceTrace("Unknown method : " + method);
      reply = new CommandResult();
      reply.setRequestType(method);
      reply.setDetail("library.LibraryService");
      reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
      reply.clearObjectResult();

      sendReply(request.requestId, reply);
    }
  }

  void reset() {
  }

  private void refresh(RequestMonitor monitor) {
    Bug.serviceTrace("In LibraryService.refresh");

    reply = new CommandResult();
    reply.setRequestType("refresh");
    reply.setDetail("library.LibraryService");
    reply.clearObjectResult();


    // Works only after startMonitor has created an observer. clearObjectResult() has already been called before
    // either branch.
    if (dataObserver != null) {
      ObservableLibrary observableLibrary = (ObservableLibrary)GenericData.getInstance(LibraryServiceConstants.KEY);
      observableLibrary.poll(true);
      reply.setOk();
    }
    else {
      Bug.serviceTrace("Cannot refresh data observer, dataObserver == null");
      reply.setError(ATLResources.getString(
        "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
    }

    sendReply(monitor.requestId, reply);
  }

  /**
   * Starts monitoring data.
   */
  private synchronized void startMonitor(RequestMonitor monitor) {
    Bug.serviceTrace("in startMonitor for LibService");

    // look at the data key
    int dataKey = -1;


    reply = new CommandResult();
    reply.setRequestType("startMonitor");
    reply.setDetail("library.LibraryService");

    // The literal "null", or a key that is not a number, leaves dataKey at -1.
    if (!monitor.objectId.equals("null")) {
      Bug.serviceTrace("Got a key: " + monitor.objectId);
      try {
        dataKey = Integer.parseInt(monitor.objectId);
      }
      catch (NumberFormatException e) {
        dataKey = -1;
      }
    }


    // Any earlier observer is released first, so the service holds at most one. The method is
    // synchronized with stopMonitor so the two cannot interleave.
    if (dataObserver != null) {
      dataObserver.stop();
      dataObserver = null;
    }
    dataObserver = new DataObserver(this, LibraryServiceConstants.KEY, reply, monitor.requestId);
    dataObserver.setDataKey(dataKey);
    try {
      // On success this method sends no reply itself. A reply goes out only from the catch block.
      dataObserver.start();
    }
    catch (Exception e) {
      Bug.serviceTrace(
        "Exception initializing data observer : " + e);
      reply.setError(ATLResources.getString(
        "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
      reply.clearObjectResult();
      sendReply(monitor.requestId, reply);
      dataObserver.stop();
      dataObserver = null;
    }

    Bug.serviceTrace("Leaving startMonitor for LibService: " + monitorId);
  }

  /**
   * Stops monitoring data.
   */
  private synchronized void stopMonitor(RequestMonitor monitor) {
    Bug.serviceTrace("in stop monitor for LibService");

    reply = new CommandResult();
    reply.setRequestType("stopMonitor");
    reply.setDetail("library.LibraryService");

    // The reply is marked before the observer is released. Without an observer, an error reply is
    // sent instead.
    if (dataObserver != null) {
      reply.setOk();
      reply.clearObjectResult();
      dataObserver.stop();
      dataObserver = null;
    }
    else {
      Bug.serviceTrace("Cannot stop data observer, dataObserver == null");
      reply.setError(ATLResources.getString(
        "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
      reply.clearObjectResult();
    }

    sendReply(monitor.requestId, reply);
  }

  /**
   * Shared by create and update. The result goes into reply, and the caller sends it. Every path,
   * including a null libReq, calls clearObjectResult() before returning.
   */
  private void verifyLibAndModify(ee libReq, String userName) {

    Bug.serviceTrace("In LibraryService.verifyLibAndModify");
    if (libReq != null) {
      String name = libReq.getChangerName();
      Vector deviceNames = libReq.getDriveNames();

      // Duplicate checks run only when zc.getAllowDuplicates() returns "NO". Any two equal names at different
      // positions count. An empty or one-element list never matches.
      if (deviceNames != null && zc.getAllowDuplicates().equals("NO")) {
        // check for duplicate data transport names
        boolean foundDups = false;

        for (int occurrence1 = 0; occurrence1 < deviceNames.size();
             occurrence1++) {
          for (
            int occurrence2 = 0; occurrence2 < deviceNames.size();
            occurrence2++) {
            if ( ( (String) deviceNames.elementAt(occurrence1)).equals(
                deviceNames.elementAt(occurrence2))
                && occurrence1 != occurrence2) {
              foundDups = true;
            }
          }
        }
        if (foundDups) {
          Bug.serviceTrace("Duplicate data transport names");
          reply.setError(ATLResources.getString(
            "atl.resources.server.service.library.ServiceLibraryMessageBundle",
            "S_DUP_DATA_TRNSPRT"));
          reply.clearObjectResult();

          return;

        }
      }

      // Create an actual library object
      Library actualLib = new Library(name, deviceNames);

      // The description is the product base directory; setDescription passes it to the devices as their base directory
          actualLib.setDescription(zc.getBaseDirectory());

      // If this is a simulated library, pass the simulated density
          if (runMode.compareTo("SIM") == 0) {
            // Simulated mode is chosen only when runMode equals "SIM".
            actualLib.setAddress(1);
            actualLib.setLabel(zc.getSimDensity());
          }

      // Make sure we can support the library
      if (actualLib.validate() == true) {
        actualLib.setKey(libReq.getPersistentData().getValue(
          "KEY"));
        // set the library's persistent data
        actualLib.setPersistentData(libReq.getPersistentData());

        // Check for duplicate device names...
        if (zc.getAllowDuplicates().equals("NO")) {
          // A null list, from a database error, skips this whole check. Entries with the same nextKey()
          // as the library being saved are skipped, so an update does not clash with its own
          // stored record.
          Vector allLibs = getLibraryList();

          Vector dupNames = new Vector();
          if (allLibs != null) {
            boolean foundDups = false;

            for (int libOccurs = 0; libOccurs < allLibs.size();
                 libOccurs++) {
              Library curLib = (Library) allLibs.elementAt(libOccurs);
              if (!actualLib.nextKey().equals(curLib.nextKey())) { // not same library in db
                // compare medium changer names;
                if (name.equals(curLib.getMediumChanger().getName())) {
                  foundDups = true;
                  dupNames.addElement(name);
                }
                if (deviceNames != null) {
                  Vector drives = curLib.getTransports();
                  // compare drive names
                  for (int driveOccurs1 = 0; driveOccurs1 < deviceNames.size();
                       driveOccurs1++) {
                    String newDriveName = (String) deviceNames.elementAt(
                      driveOccurs1);
                    for (int driveOccurs2 = 0; driveOccurs2 < drives.size();
                         driveOccurs2++) {
                      f curDrive =
                        (f) drives.elementAt(
                          driveOccurs2);
                      if (newDriveName.equals(
                        curDrive.getName())) {
                        foundDups = true;
                        dupNames.addElement(newDriveName);
                        // Stops at the first match, so each new drive name is added at most once
                        // per stored library. The same name can still be listed again for another
                        // library.
                        break;
                      }
                    }
                  }
                }
              }
            }
            if (foundDups) {
              // we have duplicate names... 
              String dupStr = new String(
                ATLResources.getString(
                  "atl.resources.server.service.library.ServiceLibraryMessageBundle", "S_DUP_DEV_NAME"));
              // For example, clashes on "a" and "b" give the S_DUP_DEV_NAME text followed by "\n
              // a\n b".
              for (int dup = 0; dup < dupNames.size(); dup++) {
                dupStr += "\n " + dupNames.elementAt(dup);
              }
              Bug.serviceTrace(
                "Duplicate device names : " + dupStr);
              reply.setError(dupStr);
              reply.clearObjectResult();
              return;
            }
          }
        }

        // add the thresholds from the request to the lib object...
            if (libReq.getOperation().equals("create")) {
          Bug.serviceTrace("In CREATE library branch for threshholds...");
          actualLib.getMediumChanger().setActions(libReq.getChangerActions());
          actualLib.update();
            } else {
              Bug.serviceTrace("In UPDATE library branch for threshholds...");
              Library curLibrary = getLibrary(actualLib.nextKey());

              // If the stored library cannot be found, getLibrary returned null, and the update is
              // then handled like a create.
              if (curLibrary != null) {
        // first get medium changer
        MediaChanger mediumChanger = actualLib.getMediumChanger();
        // check for same scsi model
        String newScsiModel = mediumChanger.getId();
        String oldScsiModel = curLibrary.getMediumChanger().getId();
        // Both branches apply getChangerActions() to the medium changer, but a changed SCSI model also runs
        // buildThresholdActions().
        if (newScsiModel.equals(oldScsiModel)) {
          mediumChanger.setActions(libReq.getChangerActions());
          Bug.serviceTrace("Threshold criteria SAME for medium changer ..." );
        }
        else {
          mediumChanger.setActions(libReq.getChangerActions());
          mediumChanger.buildThresholdActions();
          Bug.serviceTrace("Threshold criteria DIFFERENT for medium changer ..." );
          Bug.serviceTrace("newScsiModel  = " + newScsiModel);
          Bug.serviceTrace("oldScsiModel  = " + oldScsiModel);
        }
        // drive
        Vector newDrives = actualLib.getTransports();
        int newNumDrives = newDrives.size();
        Vector oldDrives = curLibrary.getTransports();
        int oldNumDrives = oldDrives.size();
        int numReqActionContainers = libReq.getDriveActions().size();
        // Drives are matched by position, so drive drv is compared only with the stored drive at
        // the same index. Stored thresholds from getDriveActions(drv) are kept only when the SCSI model matches
        // and the request has an action container at that index. For example, with 3 new drives, 2
        // stored drives and 2 containers, drive 2 always takes the else branch and gets getActions().reset()
        // and buildThresholdActions().
        for (int drv = 0; drv < newNumDrives; drv++) {
          MediaChanger curDrive = (f)newDrives.elementAt(drv);
          String newDrvScsiModel = curDrive.getId();
          String oldDrvScsiModel = "";
          if (drv < oldNumDrives) {
            oldDrvScsiModel = ( (f) oldDrives.elementAt(drv)).getId();
          }
          if (newDrvScsiModel.equals(oldDrvScsiModel) &&
              drv < numReqActionContainers) {
            curDrive.setActions(libReq.getDriveActions(drv));
            Bug.serviceTrace("Thresholds criteria SAME for drive " + drv + " ..."  + "\n" );
          }
          else {
            curDrive.getActions().reset();
            curDrive.buildThresholdActions();
            Bug.serviceTrace("Thresholds criteria DIFFERENT for drive " + drv + " ..."  + "\n" );
            Bug.serviceTrace("newScsiModel  = " + newDrvScsiModel);
            Bug.serviceTrace("oldScsiModel  = " + oldDrvScsiModel);
            Bug.serviceTrace("numReqActionContainers  = " + numReqActionContainers);
          }
        }
              } else { // for if we are adding a new library
                actualLib.getMediumChanger().setActions(libReq.getChangerActions());
                actualLib.update();

              }
      }

        // Set the mode select array; but first send it in
      MediaChangerDevice mediumChanger = actualLib.getMediumChanger();

      // The mode select data from getModeSelect() must be set before sendModeSelect() checks it. A failure here returns
      // before anything is written to the database.
      mediumChanger.setModeSelectData(libReq.getModeSelect());

      // send the mode select settings to the medium changer
      boolean modeSelectSuccessful = mediumChanger.sendModeSelect();
      if (modeSelectSuccessful == false) {
        Bug.serviceTrace("Mode select setting failed");
        reply.setError(ATLResources.getString(
          "atl.resources.server.service.library.ServiceLibraryMessageBundle", "S_FAIL_MODE_SEL"));
        reply.clearObjectResult();
        return;
      }

      try {
        // Any operation other than "create" is written as an update.
        if (libReq.getOperation().equals("create")) {
          database.insert(actualLib);
        }
        else {
          database.update(actualLib);
        }
      }
      catch (DatabaseException e) {
        Bug.serviceTrace("Cannot " + libReq.getOperation() +
                            " entry " + e);
        if (libReq.getOperation().equals("create")) {
          Object[] args = {
            actualLib.getName(), ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE")};
          reply.setError(
            ATLResources.getMessage("atl.resources.server.service.library.ServiceLibraryMessageBundle",
          "M_CANT_CR8_ENTRY", args));
        }
        else {
          Object[] args = {
            actualLib.getPersistentData().getValue("NAME")};
          reply.setError(
            ATLResources.getMessage("atl.resources.server.service.library.ServiceLibraryMessageBundle",
                                    "M_CANT_UPD_ENTRY", args));
        }

        reply.clearObjectResult();
        return;
      }

      // we are good
      reply.setOk();
      reply.clearObjectResult();
      Bug.serviceTrace(
        "Library object " + libReq.getOperation() +
        " in database");

      Bug.serviceTrace("Restart tracking");
      // send refresh to observable
      ObservableLibrary observableLibrary = (ObservableLibrary)GenericData.getInstance(LibraryServiceConstants.KEY);
      // Observers are refreshed only after the database write has succeeded. logUserOperation then reports the
      // operation to the requesting session.
      observableLibrary.reload();
      observableLibrary.restartTracking( true);

      Object[] args = {
        actualLib.getPersistentData().getValue("NAME")};
      String op = "";
      if (libReq.getOperation().equals("create")) {
        op = ATLResources.getString("atl.resources.server.service.library.ServiceLibraryMessageBundle",
                                    "S_LIB_CR8_COMPLETE");
      }
      else {
        op = ATLResources.getString("atl.resources.server.service.library.ServiceLibraryMessageBundle",
                                    "S_LIB_UPD_COMPLETE");
      }
      logUserOperation(op,
                                         userName,
                                         ATLResources.getMessage("atl.resources.server.service.library.ServiceLibraryMessageBundle",
          "M_LIB_NAME",
          args));
      return;

      }

      else {
        // we were not able to support this library... let the user know which
        // devices can't be supported and why.  If the devices don't exist at this
      // time, warn them too.
      String msg = ATLResources.getString("atl.resources.server.service.library.ServiceLibraryMessageBundle",
                                          "S_UNSUP_DEV");
      // Each unsupported device is listed on its own line with a reason: the file is missing, the
      // path is a directory, or the text from getStatusMessage() after a separator.
      Vector devices = actualLib.getProblems();
      for (int dev = 0; dev < devices.size(); dev++) {
        MediaChanger curDev = (MediaChanger) devices.elementAt(
            dev);
        String devName = curDev.getName();
        Bug.serviceTrace("UNSUPPORTED DEVICE NAME: " +
                            devName);
        msg += "\n " + devName;
        // is this a file?
            File devFile = new File(devName);
        if (devFile.exists() == false) {
          msg += ATLResources.getString("atl.resources.server.service.library.ServiceLibraryMessageBundle",
              "S_DEV_FILE_NO_EXIST");
        }
        else if (devFile.isDirectory()) {
          msg += ATLResources.getString("atl.resources.server.service.library.ServiceLibraryMessageBundle",
              "S_DEV_FILE_IS_DIR");
        }
        else {
          msg += ATLResources.getString("atl.resources.server.service.library.ServiceLibraryMessageBundle",
              "S_MSG_SEPARATOR") +
              curDev.getStatusMessage();
        }
        }
        reply.setError(msg);
          reply.clearObjectResult();
        return;

      }
    }
    else {
      Bug.serviceTrace("No library request received name supplied");
      reply.setError(ATLResources.getString(
        "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
        reply.clearObjectResult();
    }
  }

  /**
   * Create a new library.
   * @param monitor the request to perform.
   */
  private void create(RequestMonitor monitor) {
    Bug.serviceTrace("In LibraryService.create");

    reply = new CommandResult();
    reply.setRequestType("create");
    reply.setDetail("library.LibraryService");
    verifyLibAndModify( (ee) monitor.moreData, monitor.userName);

    sendReply(monitor.requestId, reply);
  }

  /**
   * Update an existing library.
   * @param monitor the request to perform.
   */
  private void update(RequestMonitor monitor) {
    Bug.serviceTrace("in update for LibService");

    reply = new CommandResult();
    reply.setRequestType("update");
    reply.setDetail("library.LibraryService");
    verifyLibAndModify( (ee) monitor.moreData, monitor.userName);

    sendReply(monitor.requestId, reply);
  }

  /**
   * Delete an existing library.
   * @param monitor the request to perform.
   */
  private void delete(RequestMonitor monitor) {
    Bug.serviceTrace("in delete for LibService");

    reply = new CommandResult();
    reply.setRequestType("delete");
    reply.setDetail("library.LibraryService");
    // Both the key objectId and the object moreData are required. moreData supplies the name used in the
    // messages.
    if ( (monitor.objectId == null) || (monitor.moreData == null)) {
      Bug.serviceTrace(
        "Cannot delete library no object id");
      reply.setError(ATLResources.getString(
        "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
      reply.clearObjectResult();
    }
    else {
      FieldRecord dData = (xd) (monitor.moreData);
      Library owningLib = null;
      try {
        // A key that is not a number is reported as S_UNKNOWN_STATE without touching memory or the
        // database.
        int key = Integer.parseInt(monitor.objectId);
        owningLib = new Library();
        String className = owningLib.getClass().getName();
        ObjectKey objKey = new ObjectKey(
          className, key, "");
        // remove status from memory for this object

        // remove runs before delete, so if delete throws DatabaseException the in-memory entry has already been removed.
        LibraryStatusTable.getInstance().remove(monitor.objectId);
        // delete the entry
        database.delete(objKey);
      }
      catch (NumberFormatException e) {
        Bug.serviceTrace(
          "Cannot delete entry " + monitor.objectId +
          " " + e);
        reply.setError(ATLResources.getString(
          "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
        reply.clearObjectResult();
        // Error paths send the reply and return here, so the sendReply at the end of the method runs only
        // once per request.
        sendReply(monitor.requestId, reply);
        return;
      }
      catch (DatabaseException e) {
        Bug.serviceTrace(
          "Cannot delete entry " + monitor.objectId +
          e);
        Object[] args = {
          dData.getValue("NAME")};
        reply.setError(
          ATLResources.getMessage(
            "atl.resources.server.service.library.ServiceLibraryMessageBundle",
            "M_CANT_DEL_ENTRY", args));
        reply.clearObjectResult();
        sendReply(monitor.requestId, reply);
        return;
      }

      // we are good
      reply.setOk();
      reply.clearObjectResult();
      // On success the reply carries the deleted key.
      reply.setDeletedObjectKey(monitor.objectId);

      // send refresh to observable
      ObservableLibrary observableLibrary = (ObservableLibrary)GenericData.getInstance(LibraryServiceConstants.KEY);
      observableLibrary.reload();
      observableLibrary.restartTracking( true);

      Object[] args = {
        dData.getValue("NAME")};
      logUserOperation(ATLResources.getString(
        "atl.resources.server.service.library.ServiceLibraryMessageBundle",
        "S_LIB_DEL_COMPLETE"),
        monitor.userName,
        ATLResources.getMessage(
          "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_LIB_NAME",
          args));

    }

    sendReply(monitor.requestId, reply);
  }

  /**
   * Method for creating the initial state for the workflow.
   * @param monitor the request to perform.
   */
  private synchronized void initialState(RequestMonitor monitor) {
    Bug.serviceTrace("in LibService.initialState");

    reply = new CommandResult();
    reply.setDetail("library.LibraryService");
    reply.setRequestType("initialState");
    // A null objectId throws here. deviceNames stays null, so the library is built from the medium
    // changer name alone.
    String devName = new String(monitor.objectId);
    String deviceNames[] = null;

    // check if the devName is unique to the database if we are prohibiting
    // duplicate devices in the database

    if (zc.getAllowDuplicates().equals("NO")) {
      Vector allLibs = getLibraryList();

      if (allLibs != null) {
        boolean foundDups = false;
        for (int libOccurs = 0; libOccurs < allLibs.size(); libOccurs++) {
          Library curLib = (Library) allLibs.elementAt(libOccurs);
          MediaChanger mediumChanger = curLib.getMediumChanger();
          if (devName.equals(mediumChanger.getName())) {
          foundDups = true;
        }
        }
        if (foundDups) {
          Object[] args = {
            devName};
          reply.setError(ATLResources.getMessage(
            "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_DEVNAME_EXISTS", args));
          reply.clearObjectResult();
          sendReply(monitor.requestId, reply);
          return;
        }
      }
    }

    Library currentLibrary = new Library(devName, deviceNames);
    // The description is the product base directory; setDescription passes it to the devices as their base directory
    currentLibrary.setDescription(zc.getBaseDirectory());

    // If it is a simulated library, pass the simulated density
    if (runMode.compareTo("SIM") == 0) {
      currentLibrary.setAddress(1);
      currentLibrary.setLabel(zc.getSimDensity());
    }

    // Check if we support this library. If so,
    // inquire and return the result. If not,
    // find out why not and let the user know.
    if (currentLibrary.validate() == true) {
      // Inquire the elements and return the result
          currentLibrary.refreshStatus();
      boolean libraryInquiryDone = true;

      // check each unit of library to see that we can support inquiry for
      // each supported unit; unit 5 is not checked
      StatusSlots unitInfo = currentLibrary.getStatus().getChanger();
      // Units 0 to 7 must each report 2 from getStatus, except unit 5. The first unit that fails produces
      // M_GET_SCSI_INFO with its getText text and ends the loop.
      for (int unit = 0; unit < 8; unit++) {
        if (unitInfo.getStatus(unit) != ScsiConstants.STATUS_DATA &&
            unit != 5) {
          libraryInquiryDone = false;
          Object[] args = {
            devName, unitInfo.getText(unit)};
          reply.setError(ATLResources.getMessage(
            "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_GET_SCSI_INFO", args));
          reply.clearObjectResult();
          break;
        }
      }
      // getStatus() is attached to the reply only when every checked unit passed.
      if (libraryInquiryDone) {
        reply.setOk();
        reply.setObjectResult(currentLibrary.getStatus());
      }
    }
    else {
      File devFile = new File(devName);
      if (devFile.exists() == false) {
        Object[] args = {
          devName};
        reply.setError(ATLResources.getMessage(
          "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_DEVNAMEFILE_NO_EXIST", args));
      }
      else if (devFile.isDirectory()) {
        Object[] args = {devName};
        reply.setError(ATLResources.getMessage(
          "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_DEVNAMEFILE_IS_DIR", args));
      }
      else {
        // if it is supported as a normal device reserve/release will tell
        // us why it is not going to work here...
        Object[] args = {devName, currentLibrary.getMediumChanger().getStatusMessage()};
        reply.setError(ATLResources.getMessage(
            "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_DEV_NOT_SUP", args));
      }

      reply.clearObjectResult();
    }

    sendReply(monitor.requestId, reply);
  }

  /**
   * Get a list of all the libraries in the database.
   */
  synchronized private Vector getLibraryList() {
    // Returns null when findAllByClassName throws DatabaseException, and callers treat null as having no libraries to compare.
    Vector returnList = null;

    Library templateObject = new Library();
    String className = templateObject.getClass().getName();
    try {
      returnList = database.findAllByClassName(
        className);
      Bug.serviceTrace(
        "Size of library vector: " + returnList.size());
    }
    catch (DatabaseException e) {
      Bug.serviceTrace("Cannot get library list");
    }
    return returnList;
  }


  /**
   * Retreive the library from the database.
   */
  public Library getLibrary(String libId) {
    // Returns null when libId is not a number or the lookup fails.
    StoredObject libKey = new Library();
    Library databaseLib = null;

    try {
      libKey.setObjectId(Integer.parseInt(libId));
      databaseLib =
          (Library) database.retrieve(libKey.getObjectKey());
    }
    catch (DatabaseException e) {
      Bug.parserTrace(
          "Cannot retrieve the library from the db " + e);

    }
    catch (NumberFormatException e) {
      Bug.parserTrace("Got a number format exception " + e);
    }
    return databaseLib;
  }
}
