package atl.scsi;

import atl.util.StatusSlots;

/**
 * A data transport (tape drive) of a library.
 */
public class f extends MediaChanger
{
  DataTransportDevice settings;
  fe commands;
  StatusSlots status;

  /**
   * The superclass setup runs first. The three objects are then created and handed to the base, so each call
   * replaces the previous ones.
   */
  public void initialize()
  {
    super.initialize();

    settings=new DataTransportDevice();
    status=new StatusSlots(6);
    commands=new fe();

    setDevice(settings);
    setAuxResults(status);
    setResults(commands);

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
    settings.setBaseDirectory(base);
  }

  public void setDensity(String density)
  {
    settings.setDensity(density);
  }

  public void setSimulated(int simulated)
  {
    settings.setSimulated(simulated);
  }
}
