/*
 * Reports the boolean flag measurement.collection.synthetic_data_mitigation, default false, which
 * is created once when the class loads.
 */
package analytics.internal;

public final class SyntheticDataFlag implements SyntheticDataConfig {
	public static final Flag syntheticFlag = (Flag) new FlagFactory(FlagUris.getContentUri()).booleanFlag("measurement.collection.synthetic_data_mitigation", false);

	@Override
	public final boolean isEnabled() {
		return (Boolean) syntheticFlag.getValue();
	}

}
