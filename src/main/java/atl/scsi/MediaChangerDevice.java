package atl.scsi;

import atl.util.FieldRecord;

public class MediaChangerDevice extends MediaChanger
{
  MediaChangerScsiDevice changerDevice;
  cc changerResults;
  MediaChangerAuxResults changerAuxResults;

  public MediaChangerDevice()
  {
    initialize();
  }

  /**
   * initialize runs before setConfig, so changerDevice, changerAuxResults and changerResults exist before f_dev is applied.
   */
  public MediaChangerDevice(fb f_dev)
  {
    initialize();
    setConfig(f_dev);
  }

  /**
   * The superclass setup runs first. The three objects are then created and handed to the base, so
   * each call replaces the previous ones.
   */
  public void initialize()
  {
    super.initialize();

    changerDevice=new MediaChangerScsiDevice();
    changerAuxResults=new MediaChangerAuxResults();
    changerResults=new cc();

    setDevice(changerDevice);
    setAuxResults(changerAuxResults);
    setResults(changerResults);

    setType("0x08");
    setId("MC_DEFAULT");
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

  public int getSimulated()
  {
    return changerDevice.getSimulated();
  }

  public String getBaseDirectory()
  {
    return changerDevice.getBaseDirectory();
  }

  public String getDensity()
  {
    return changerDevice.getDensity();
  }

  public void setSimulated(int simulated)
  {
    changerDevice.setSimulated(simulated);
  }

  /**
   * Slot 5 of changerAuxResults carries the mode data: code 2 with the data when given, or code 0 and null
   * otherwise. sendModeSelect sends nothing unless code 2 was set here.
   */
  public void setModeSelectData(n data)
  {
    if ( data != null )
    {
      changerAuxResults.setStatus(5,STATUS_DATA);
      changerAuxResults.setText(5,"Initialized");
      changerAuxResults.setData(5,data );
    }
    else
    {
      changerAuxResults.setStatus(5,0);
      changerAuxResults.setText(5,"No Data");
      changerAuxResults.setData(5,null );
    }
  }

  public void setBaseDirectory(String baseDirectory)
  {
    changerDevice.setBaseDirectory(baseDirectory);
  }

  public void setDensity(String density)
  {
    changerDevice.setDensity(density);
  }


  // Sends the supported mode settings held in the changerAuxResults data to the device
  public boolean sendModeSelect()
  {
    boolean success=false;

    // Only code 2 from setModeSelectData leads to a send. Any other code returns false.
    if ( changerAuxResults.getStatus( 5 ) == STATUS_DATA )
    {
      FieldRecord def_table=getConfig();

      boolean auto_clean=false;
      boolean auto_init=false;
      boolean no_barcode_labels=false;
      boolean drive_load_retry=false;

      if (def_table.getValue("MC_DEF_AUTO_CLEAN").equals("SUPPORTED"))
        auto_clean=true;

      if (def_table.getValue("MC_DEF_AUTO_INIT").equals("SUPPORTED"))
        auto_init=true;

      if (def_table.getValue("MC_DEF_NO_BARCODE_LABELS").equals("SUPPORTED"))
        no_barcode_labels=true;

      if (def_table.getValue("MC_DEF_DRIVE_LOAD_RETRY").equals("SUPPORTED"))
        drive_load_retry=true;

      ScsiModeSelect mc_mode_cmd=(ScsiModeSelect)getDevice().getCommands().
                                        getData( 5 );

      FieldRecord mc_mode_data=(n)changerAuxResults.getData( 5 );

      // When none of the four features is supported, no command is sent and the result is true.
      success=true;

      // Page 0x00 carries the auto init and no-barcode-label values. If that send fails, the
      // method returns false without trying page 0x20. The command object is kept by the device,
      // so clearArguments clears the arguments of the previous send first.
      if ( auto_init == true || no_barcode_labels == true )
      {
        mc_mode_cmd.clearArguments();
        mc_mode_cmd.addArgument("-p 0x00");

        if ( auto_init == true )
        {
          mc_mode_cmd.addArgument("a_init="+mc_mode_data.getValue("AUTO_INIT").trim());
        }  

        if ( no_barcode_labels == true )
        {
          mc_mode_cmd.addArgument("nbl="+mc_mode_data.getValue("NO_BARCODE_LABELS").trim());
        }  
   
        mc_mode_cmd.prepare();
        mc_mode_cmd.execute();

        // A send counts as good only when isFinished is true and getCompletionCode returns 0.
        if ( mc_mode_cmd.isFinished()==true &&
             mc_mode_cmd.getCompletionCode() == 0 )
        {
          success=true;
        }  
        else
        {
          return false;
        }  
      }  

      if ( auto_clean == true || drive_load_retry == true )
      {
        // success is reset so that the result reflects only the page 0x20 send. The same command
        // object is reused, and clearArguments is called before the new arguments are added.
        success=false;
        mc_mode_cmd.clearArguments();
        mc_mode_cmd.addArgument("-p 0x20");

        if ( auto_clean == true )
        {
          mc_mode_cmd.addArgument("auto_clean="+mc_mode_data.getValue("AUTO_CLEAN").trim());
        }  

        if ( drive_load_retry == true )
        {
          mc_mode_cmd.addArgument("drive_load_retry="+mc_mode_data.getValue("DRIVE_LOAD_RETRY").trim());
        }  
  
        mc_mode_cmd.prepare();
        mc_mode_cmd.execute();

        if ( mc_mode_cmd.isFinished()==true &&
             mc_mode_cmd.getCompletionCode() == 0 )
        {
          success=true;
        }
        else
        {
          success=false;
        }
      }
    }  

    return success;
  }
}
