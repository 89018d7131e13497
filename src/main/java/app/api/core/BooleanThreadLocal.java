package app.api.core;

/**
 * Thread-local flag that starts as false.
 */
public final class BooleanThreadLocal extends ThreadLocal<Boolean> {

	@Override
	public final Boolean initialValue() {
		// Each thread sees false until it sets its own value.
		return Boolean.FALSE;
	}

}
