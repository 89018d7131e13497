package app.api.core;

import com.google.android.gms.common.api.GoogleApi;

/**
 * A call together with its request code and api.
 */
public final class ApiRequest {
	/**
	 * The call.
	 */
	public final ApiCallBase call;
	/**
	 * The request code.
	 */
	public final int requestCode;

	/**
	 * The api the call runs against, kept with the call and its request code.
	 */
	public final GoogleApi<?> api;

	/**
	 * Work to be performed.
	 *
	 * @param call The call.
	 * @param requestCode The request code.
	 * @param api The api.
	 */
	public ApiRequest(final ApiCallBase call, final int requestCode,
	                  final GoogleApi<?> api) {
		this.call = call;
		this.requestCode = requestCode;
		this.api = api;
	}

}
