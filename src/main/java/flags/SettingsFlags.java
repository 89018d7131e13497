package flags;

/**
 * One settings switch of the measurement flags.
 */
public interface SettingsFlags {
    boolean getValue();
}
