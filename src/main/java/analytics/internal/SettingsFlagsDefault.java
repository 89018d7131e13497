package analytics.internal;

import flags.SettingsFlags;

/**
 * Stand-in: the code names no flag for the o1_2 supplier (no flag name or default survives), so
 * this holder gives the measurement flags' usual default, false.
 */
public final class SettingsFlagsDefault implements SettingsFlags {

    @Override
    public final boolean getValue() {
        return false;
    }
}
