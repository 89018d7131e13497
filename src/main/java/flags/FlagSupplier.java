package flags;

/**
 * Reads one flag value on each supply call.
 */
public interface FlagSupplier {
    Object supply();
}
