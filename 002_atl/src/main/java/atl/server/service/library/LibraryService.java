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
import atl.server.service.GenericData;
import atl.server.service.j;
import atl.server.service.p;
import atl.util.Bug;
import atl.util.FieldRecord;
import atl.util.StatusSlots;
import atl.util.zc;

import java.io.File;
import java.util.Vector;

public class LibraryService
  extends p
  implements ub, BundleNames,
             ServerMessageKeys, ServiceMessageKeys,
             ServiceLibraryMessageKeys {


  /**
   * Data observer for this service.
   * @see j
   */
  j dataObserver;

  /**
   * Release all resources used by this service.
   */
  public void ü() {
    // The observer is released and the field cleared before the base class releases its own
    // resources.
    if (dataObserver != null) {
      dataObserver.é();
      dataObserver = null;
    }
    super.ü();
  }


  /**
   * Perform the requested action.
   * @param request the request to perform.
   */
  public void þ(RequestMonitor request) {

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
      į = new CommandResult();
      į.setRequestType(method);
      į.setDetail("library.LibraryService");
      į.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
      į.clearObjectResult();

      ú(request.requestId, į);
    }
  }

  void reset() {
  }

  private void refresh(RequestMonitor monitor) {
    Bug.serviceTrace("In LibraryService.refresh");

    į = new CommandResult();
    į.setRequestType("refresh");
    į.setDetail("library.LibraryService");
    į.clearObjectResult();


    // Works only after startMonitor has created an observer. clearObjectResult() has already been called before
    // either branch.
    if (dataObserver != null) {
      ObservableLibrary observableLibrary = (ObservableLibrary)GenericData.ΐ(ub.ʡ);
      observableLibrary.ȗ(true);
      į.setOk();
    }
    else {
      Bug.serviceTrace("Cannot refresh data observer, dataObserver == null");
      į.setError(ATLResources.getString(
        "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
    }

    ú(monitor.requestId, į);
  }

  /**
   * Starts monitoring data.
   */
  private synchronized void startMonitor(RequestMonitor monitor) {
    Bug.serviceTrace("in startMonitor for LibService");

    // look at the data key
    int dataKey = -1;


    į = new CommandResult();
    į.setRequestType("startMonitor");
    į.setDetail("library.LibraryService");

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
      dataObserver.é();
      dataObserver = null;
    }
    dataObserver = new j(this, ub.ʡ, į, monitor.requestId);
    dataObserver.æ(dataKey);
    try {
      // On success this method sends no reply itself. A reply goes out only from the catch block.
      dataObserver.å();
    }
    catch (Exception e) {
      Bug.serviceTrace(
        "Exception initializing data observer : " + e);
      į.setError(ATLResources.getString(
        "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
      į.clearObjectResult();
      ú(monitor.requestId, į);
      dataObserver.é();
      dataObserver = null;
    }

    Bug.serviceTrace("Leaving startMonitor for LibService: " + Į);
  }

  /**
   * Stops monitoring data.
   */
  private synchronized void stopMonitor(RequestMonitor monitor) {
    Bug.serviceTrace("in stop monitor for LibService");

    į = new CommandResult();
    į.setRequestType("stopMonitor");
    į.setDetail("library.LibraryService");

    // The reply is marked before the observer is released. Without an observer, an error reply is
    // sent instead.
    if (dataObserver != null) {
      į.setOk();
      į.clearObjectResult();
      dataObserver.é();
      dataObserver = null;
    }
    else {
      Bug.serviceTrace("Cannot stop data observer, dataObserver == null");
      į.setError(ATLResources.getString(
        "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
      į.clearObjectResult();
    }

    ú(monitor.requestId, į);
  }

  /**
   * Shared by create and update. The result goes into į, and the caller sends it. Every path,
   * including a null libReq, calls clearObjectResult() before returning.
   */
  private void verifyLibAndModify(ee libReq, String sessionID) {

    new Library();
    Bug.serviceTrace("In LibraryService.verifyLibAndModify");
    if (libReq != null) {
      String name = libReq.ҳ();
      Vector deviceNames = libReq.ҹ();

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
            if ( ( (String) deviceNames.elementAt(occurrence1)).equals( (String)
                deviceNames.elementAt(occurrence2))
                && occurrence1 != occurrence2) {
              foundDups = true;
            }
          }
        }
        if (foundDups) {
          Bug.serviceTrace("Duplicate data transport names");
          į.setError(ATLResources.getString(
            "atl.resources.server.service.library.ServiceLibraryMessageBundle",
            "S_DUP_DATA_TRNSPRT"));
          į.clearObjectResult();

          return;

        }
      }

      // Create an actual library object
      Library actualLib = new Library(name, deviceNames);

      // Set the host name to the local host address
          actualLib.setDescription(zc.getBaseDirectory());

      // If this is a simulated library, pass the simulated density
          if (Ĭ.compareTo("SIM") == 0) {
            // Simulated mode is chosen only when Ĭ equals "SIM".
            actualLib.setAddress(1);
            actualLib.setLabel(zc.getSimDensity());
          }

      // Make sure we can support the library
      if (actualLib.validate() == true) {
        actualLib.setKey(libReq.ӄ().getValue(
          "KEY"));
        // set the library's location
        actualLib.setPersistentData(libReq.ӄ());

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
              if (!actualLib.nextKey().equals(curLib.nextKey())) { // not same library in ScsiModeSelect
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
              į.setError(dupStr);
              į.clearObjectResult();
              return;
            }
          }
        }

        // add the thresholds from the request to the lib object...
            if (libReq.ҽ().equals("create")) {
          Bug.serviceTrace("In CREATE library branch for threshholds...");
          actualLib.getMediumChanger().setActions(libReq.Һ());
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
        // Both branches apply Һ() to the medium changer, but a changed SCSI model also runs
        // buildThresholdActions().
        if (newScsiModel.equals(oldScsiModel)) {
          mediumChanger.setActions(libReq.Һ());
          Bug.serviceTrace("Threshold criteria SAME for medium changer ..." );
        }
        else {
          mediumChanger.setActions(libReq.Һ());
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
        int numReqActionContainers = libReq.Ӂ().size();
        // Drives are matched by position, so drive drv is compared only with the stored drive at
        // the same index. Stored thresholds from ҷ(drv) are kept only when the SCSI model matches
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
            curDrive.setActions(libReq.ҷ(drv));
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
                actualLib.getMediumChanger().setActions(libReq.Һ());
                actualLib.update();

              }
      }

        // Set the mode select array; but first send it in
      MediaChangerDevice mediumChanger = actualLib.getMediumChanger();

      // The mode select data from Ҳ() must be set before sendModeSelect() checks it. A failure here returns
      // before anything is written to the database.
      mediumChanger.setModeSelectData(libReq.Ҳ());

      // does the medium changer support mode select?
      boolean modeSelectSuccessful = mediumChanger.sendModeSelect();
      if (modeSelectSuccessful == false) {
        Bug.serviceTrace("Mode select setting failed");
        į.setError(ATLResources.getString(
          "atl.resources.server.service.library.ServiceLibraryMessageBundle", "S_FAIL_MODE_SEL"));
        į.clearObjectResult();
        return;
      }

      try {
        // Any operation other than "create" is written as an update.
        if (libReq.ҽ().equals("create")) {
          ĭ.insert(actualLib);
        }
        else {
          ĭ.update(actualLib);
        }
      }
      catch (DatabaseException e) {
        Bug.serviceTrace("Cannot " + libReq.ҽ() +
                            " entry " + e);
        if (libReq.ҽ().equals("create")) {
          Object[] args = {
            actualLib.getName(), ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE")};
          į.setError(
            ATLResources.getMessage("atl.resources.server.service.library.ServiceLibraryMessageBundle",
          "M_CANT_CR8_ENTRY", args));
        }
        else {
          Object[] args = {
            actualLib.getPersistentData().getValue("NAME")};
          į.setError(
            ATLResources.getMessage("atl.resources.server.service.library.ServiceLibraryMessageBundle",
                                    "M_CANT_UPD_ENTRY", args));
        }

        į.clearObjectResult();
        return;
      }

      // we are good
      į.setOk();
      į.clearObjectResult();
      Bug.serviceTrace(
        "Library object " + libReq.ҽ() +
        " in database");

      Bug.serviceTrace("Restart tracking");
      // send refresh to observable
      ObservableLibrary observableLibrary = (ObservableLibrary)GenericData.ΐ(ub.ʡ);
      // Observers are refreshed only after the database write has succeeded. û then reports the
      // operation to the requesting session.
      observableLibrary.Ѹ();
      observableLibrary.ɑ( true);

      Object[] args = {
        actualLib.getPersistentData().getValue("NAME")};
      String op = "";
      if (libReq.ҽ().equals("create")) {
        op = ATLResources.getString("atl.resources.server.service.library.ServiceLibraryMessageBundle",
                                    "S_LIB_CR8_COMPLETE");
      }
      else {
        op = ATLResources.getString("atl.resources.server.service.library.ServiceLibraryMessageBundle",
                                    "S_LIB_UPD_COMPLETE");
      }
      û(op,
                                         sessionID,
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
        į.setError(msg);
          į.clearObjectResult();
        return;

      }
    }
    else {
      Bug.serviceTrace("No library request received name supplied");
      į.setError(ATLResources.getString(
        "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
        į.clearObjectResult();
    }
  }

  /**
   * Create a new library.
   * @param monitor the request to perform.
   */
  private void create(RequestMonitor monitor) {
    Bug.serviceTrace("In LibraryService.create");

    į = new CommandResult();
    į.setRequestType("create");
    į.setDetail("library.LibraryService");
    verifyLibAndModify( (ee) monitor.moreData, monitor.userName);

    ú(monitor.requestId, į);
  }

  /**
   * Update an existing library.
   * @param monitor the request to perform.
   */
  private void update(RequestMonitor monitor) {
    Bug.serviceTrace("in update for LibService");

    į = new CommandResult();
    į.setRequestType("update");
    į.setDetail("library.LibraryService");
    verifyLibAndModify( (ee) monitor.moreData, monitor.userName);

    ú(monitor.requestId, į);
  }

  /**
   * Delete an existing library.
   * @param monitor the request to perform.
   */
  private void delete(RequestMonitor monitor) {
    Bug.serviceTrace("in delete for LibService");

    į = new CommandResult();
    į.setRequestType("delete");
    į.setDetail("library.LibraryService");
    // Both the key objectId and the object moreData are required. moreData supplies the name used in the
    // messages.
    if ( (monitor.objectId == null) || (monitor.moreData == null)) {
      Bug.serviceTrace(
        "Cannot delete library no object id");
      į.setError(ATLResources.getString(
        "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
      į.clearObjectResult();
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

        tb tbl = tb.ɕ();
        // Ҩ runs before delete, so if delete throws DatabaseException the in-memory entry has already been removed.
        tbl.Ҩ(monitor.objectId);
        // delete the entry
        ĭ.delete(objKey);
      }
      catch (NumberFormatException e) {
        Bug.serviceTrace(
          "Cannot delete entry " + monitor.objectId +
          " " + e);
        į.setError(ATLResources.getString(
          "atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
        į.clearObjectResult();
        // Error paths send the reply and return here, so the ú at the end of the method runs only
        // once per request.
        ú(monitor.requestId, į);
        return;
      }
      catch (DatabaseException e) {
        Bug.serviceTrace(
          "Cannot delete entry " + monitor.objectId +
          e);
        Object[] args = {
          dData.getValue("NAME")};
        į.setError(
          ATLResources.getMessage(
            "atl.resources.server.service.library.ServiceLibraryMessageBundle",
            "M_CANT_DEL_ENTRY", args));
        į.clearObjectResult();
        ú(monitor.requestId, į);
        return;
      }

      // we are good
      į.setOk();
      į.clearObjectResult();
      // On success the reply carries the deleted key.
      į.setDeletedObjectKey(monitor.objectId);

      // send refresh to observable
      ObservableLibrary observableLibrary = (ObservableLibrary)GenericData.ΐ(ub.ʡ);
      observableLibrary.Ѹ();
      observableLibrary.ɑ( true);

      Object[] args = {
        dData.getValue("NAME")};
      û(ATLResources.getString(
        "atl.resources.server.service.library.ServiceLibraryMessageBundle",
        "S_LIB_DEL_COMPLETE"),
        monitor.userName,
        ATLResources.getMessage(
          "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_LIB_NAME",
          args));

    }

    ú(monitor.requestId, į);
  }

  /**
   * Method for creating the initial state for the workflow.
   * @param monitor the request to perform.
   */
  private synchronized void initialState(RequestMonitor monitor) {
    Bug.serviceTrace("in LibService.initialState");

    į = new CommandResult();
    į.setDetail("library.LibraryService");
    į.setRequestType("initialState");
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
          į.setError(ATLResources.getMessage(
            "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_DEVNAME_EXISTS", args));
          į.clearObjectResult();
          ú(monitor.requestId, į);
          return;
        }
      }
    }

    Library currentLibrary = new Library(devName, deviceNames);
    // Set the host name to the local host address
    currentLibrary.setDescription(zc.getBaseDirectory());

    // If it is a simulated library, pass the simulated density
    if (Ĭ.compareTo("SIM") == 0) {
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
      StatusSlots unitInfo = currentLibrary.getStatus().Ŀ();
      // Units 0 to 7 must each report 2 from getStatus, except unit 5. The first unit that fails produces
      // M_GET_SCSI_INFO with its getText text and ends the loop.
      for (int unit = 0; unit < 8; unit++) {
        if (unitInfo.getStatus(unit) != 2 &&
            unit != 5) {
          libraryInquiryDone = false;
          Object[] args = {
            devName, unitInfo.getText(unit)};
          į.setError(ATLResources.getMessage(
            "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_GET_SCSI_INFO", args));
          į.clearObjectResult();
          break;
        }
      }
      // getStatus() is attached to the reply only when every checked unit passed.
      if (libraryInquiryDone) {
        į.setOk();
        į.setObjectResult(currentLibrary.getStatus());
      }
    }
    else {
      File devFile = new File(devName);
      if (devFile.exists() == false) {
        Object[] args = {
          devName};
        į.setError(ATLResources.getMessage(
          "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_DEVNAMEFILE_NO_EXIST", args));
      }
      else if (devFile.isDirectory()) {
        Object[] args = {devName};
        į.setError(ATLResources.getMessage(
          "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_DEVNAMEFILE_IS_DIR", args));
      }
      else {
        // if it is supported as a normal device reserve/release will tell
        // us why it is not going to work here...
        Object[] args = {devName, currentLibrary.getMediumChanger().getStatusMessage()};
        į.setError(ATLResources.getMessage(
            "atl.resources.server.service.library.ServiceLibraryMessageBundle", "M_DEV_NOT_SUP", args));
      }

      į.clearObjectResult();
    }

    ú(monitor.requestId, į);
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
      returnList = ĭ.findAllByClassName(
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
          (Library) ĭ.retrieve(libKey.getObjectKey());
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
