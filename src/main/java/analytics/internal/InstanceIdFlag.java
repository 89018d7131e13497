/*
 * Reports the boolean flag measurement.integration.disable_firebase_instance_id, default false,
 * which is created once from the shared content URI; init does nothing.
 */
package analytics.internal;

public final class InstanceIdFlag implements InstanceIdConfig {
	public static final Flag disableInstanceIdFlag;

	static {
		disableInstanceIdFlag = (Flag)
		 new FlagFactory(FlagUris.getContentUri()).booleanFlag("measurement.integration.disable_firebase_instance_id", false);
	}

	@Override
	public final void init() {
	}
	@Override
	public final boolean isEnabled() {
		return (Boolean) disableInstanceIdFlag.getValue();
	}
}
