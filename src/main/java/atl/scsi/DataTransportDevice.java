package atl.scsi;

/**
 * The device of a data transport (tape drive): TEST UNIT READY, INQUIRY, MODE SENSE and LOG SENSE. It has no READ
 * ELEMENT STATUS (slot 3) and no MODE SELECT (slot 5).
 */
public class DataTransportDevice extends ScsiDevice
{
  public DataTransportDevice()
  {
    add(0,new ScsiTestUnitReady());
    add(1,new ScsiInquiryData());
    add(2,new ScsiModeSense());
    add(4,new ScsiLogSense());
  }
}
