package measurement;

/**
 * One measurement switch, read through read.
 */
public interface MeasurementFlags {
    boolean read();
}
