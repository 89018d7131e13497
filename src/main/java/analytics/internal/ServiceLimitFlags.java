/*
 * Exposes two boolean service-limit flags, both defaulting to true; init does nothing.
 */
package analytics.internal;

public final class ServiceLimitFlags implements ServiceLimits {
	public static final Flag clientLimitsFlag;
	public static final Flag limitsFlag;

	static {
		// One factory builds all three flags against the same content URI.
		FlagFactory flagFactory = new FlagFactory(FlagUris.getContentUri());
		limitsFlag = (Flag) flagFactory.booleanFlag("measurement.service.configurable_service_limits", true);
		clientLimitsFlag = (Flag) flagFactory.booleanFlag("measurement.client.configurable_service_limits", true);
		flagFactory.longFlag("measurement.id.service.configurable_service_limits", 0L);
	}

	@Override
	public final void init() {
	}

	@Override
	public final boolean isClientLimitsEnabled() {
		return (Boolean) clientLimitsFlag.getValue();
	}

	@Override
	public final boolean isLimitsEnabled() {
		return (Boolean) limitsFlag.getValue();
	}
}
