package app.api.core;

import app.api.Api;

/**
 * A ApiClient with the specific options.
 * @param O The api options type.
 */
public final class TypedApiClient<O extends Api.ApiOptions>
		extends ApiClient {
}
