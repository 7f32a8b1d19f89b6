package atl.scsi;

/**
 * The TEST UNIT READY command.
 */
public class ScsiTestUnitReady extends od
{
  static final String TEST_UNIT_READY_NAME= "SCSI_test_unit_ready";

  public ScsiTestUnitReady()
  {
    ў(TEST_UNIT_READY_NAME);
    ѣ(TEST_UNIT_READY_NAME);
  }

  /**
   * TEST UNIT READY returns no data.
   */
  public void У()
  {
    Ц(new vb());
  }
}
