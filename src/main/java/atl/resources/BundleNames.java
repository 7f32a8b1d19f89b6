package atl.resources;

/**
 * Names of the resource bundles looked up through ATLResources.
 */
public interface BundleNames {

    String CommandMessageBundle = "atl.resources.command.CommandMessageBundle";
    String ScsiMessageBundle = "atl.resources.scsi.ScsiMessageBundle";
}
