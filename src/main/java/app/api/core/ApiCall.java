package app.api.core;

import com.google.android.gms.common.Feature;

import app.api.core.ApiManager.ApiRecord;

/**
 * A class representing some action to be executed with a Client.
 */
public abstract class ApiCall extends ApiCallBase {

	/**
	 * Create a new {@link ApiCall}.
	 *
	 * @param type The call type.
	 */
	public ApiCall(final int type) {
		// The type is stored in ApiCallBase. MethodCall rejects type 2 when its method
		// auto-resolves missing features.
		super(type);
	}

	/**
	 * Get the features that need to be supported for a service client to
	 * support this {@link ApiCall}. The returned array can be
	 * {@code null}.
	 *
	 * @param client The service client being considered for this
	 * {@link ApiCall}.
	 * @return The features that need to be present in the service
	 *    client to support this call.
	 */
	public abstract Feature[] getRequiredFeatures(ApiRecord<?> client);

	/**
	 * Determines whether missing features should be resolved automatically.
	 *
	 * @param client The client running the {@link ApiCall}.
	 * @return whether to auto-resolve.
	 */
	public abstract boolean shouldAutoResolve(ApiRecord<?> client);

}
