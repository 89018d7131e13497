package analytics;

/**
 * Reads the current value of one measurement flag.
 */
public interface FlagSource {
    Object read();
}
