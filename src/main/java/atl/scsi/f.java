package atl.scsi;

import atl.util.StatusSlots;

/**
 * A data transport (tape drive) of a library.
 */
public class f extends MediaChanger
{
  DataTransportDevice driveDevice;
  fe driveResults;
  StatusSlots driveAuxResults;

  /**
   * The superclass setup runs first. The three objects are then created and handed to the base, so each call
   * replaces the previous ones.
   */
  public void initialize()
  {
    super.initialize();

    driveDevice=new DataTransportDevice();
    driveAuxResults=new StatusSlots(6);
    driveResults=new fe();

    setDevice(driveDevice);
    setAuxResults(driveAuxResults);
    setResults(driveResults);

    setType("0x01");
    setId("DT_DEFAULT");
  }

  public boolean sendsAvailableEvents()
  {
    return true;
  }

  public boolean sendsUnavailableEvents()
  {
    return true;
  }

  public boolean supportsRecovery()
  {
    return true;
  }

  public boolean isReady()
  {
    return true;
  }

  public void setBaseDirectory(String base)
  {
    driveDevice.setBaseDirectory(base);
  }

  public void setDensity(String density)
  {
    driveDevice.setDensity(density);
  }

  public void setSimulated(int simulated)
  {
    driveDevice.setSimulated(simulated);
  }
}
