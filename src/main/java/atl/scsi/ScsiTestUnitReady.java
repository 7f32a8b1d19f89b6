package atl.scsi;

/**
 * The TEST UNIT READY command.
 */
public class ScsiTestUnitReady extends ScsiHelperCommand
{
  static final String TEST_UNIT_READY_NAME= "SCSI_test_unit_ready";

  public ScsiTestUnitReady()
  {
    setName(TEST_UNIT_READY_NAME);
    setSenseTableKey(TEST_UNIT_READY_NAME);
  }

  /**
   * TEST UNIT READY returns no data.
   */
  public void parseOutput()
  {
    setData(new vb());
  }
}
