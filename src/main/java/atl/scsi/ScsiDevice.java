package atl.scsi;

import atl.util.StatusSlots;
import atl.util.zc;

/**
 * A SCSI device, named by its device path, and its commands (getCommands), one per slot: 0 TEST UNIT READY, 1
 * INQUIRY, 2 MODE SENSE, 3 READ ELEMENT STATUS, 4 LOG SENSE, 5 MODE SELECT; a slot without a command has
 * status 0. Its settings reach the commands: the base directory the helper programs are found under
 * (setBaseDirectory), whether the device is simulated (setSimulated, 1 = simulated) and the simulated density
 * (setDensity).
 */
public abstract class ScsiDevice
{
  String name=new String();
  String scsi=new String();
  int simulated=0;
  String base=zc.getBaseDirectory();
  String density=new String();

  StatusSlots commands=new StatusSlots(6);

  /**
   * Puts a command of this device into a slot.
   */
  void add(int slot,ScsiCommand command)
  {
    command.owner=this;
    commands.setStatus(slot,2);
    commands.setData(slot,command);
  }

  public StatusSlots getCommands()
  {
    return commands;
  }

  /**
   * Sets the device path; the commands are run on it.
   */
  public void setName(String name)
  {
    this.name=name;
  }

  public void setScsi(String scsi)
  {
    this.scsi=scsi;
  }

  public void setSimulated(int simulated)
  {
    this.simulated=simulated;
  }

  public int getSimulated()
  {
    return simulated;
  }

  public void setBaseDirectory(String base)
  {
    this.base=base;
  }

  public String getBaseDirectory()
  {
    return base;
  }

  public void setDensity(String density)
  {
    this.density=density;
  }

  public String getDensity()
  {
    return density;
  }
}
