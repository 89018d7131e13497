package app.api.core;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

/**
 * Key representing an api and options.
 * @param O The api options type.
 */
public final class ApiKey<O extends Api.ApiOptions> {
	/**
	 * The api.
	 */
	public final Api<O>   api;
	/**
	 * The api options.
	 */
	public final O        options;

	/**
	 * Computed once in the constructor from the api and null options, so hashCode never recomputes
	 * it.
	 */
	public final int      hash;

	/**
	 * Key.
	 *
	 * @param api     The api.
	 */
	public ApiKey(final Api api) {
		this.api = api;
		// Options are always null here.
		this.options = null;
		this.hash = Arrays.hashCode(
				new Object[] {api, null});
	}

	@Override
	public final boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (! (obj instanceof ApiKey)) {
			return false;
		}
		final ApiKey<?> other = (ApiKey<?>) obj;
		// Keys for the same api with null options are equal and share a hash.
		return Objects.equal(this.api, other.api)
				&& Objects.equal(this.options, other.options);
	}

	@Override
	public final int hashCode() {
		return this.hash;
	}

}
