package sunw.admin.avm.base;

/**
 * Keys of the AVM resource bundles; the code passes them as literals.
 */
public interface AvmResourceNames {
}
