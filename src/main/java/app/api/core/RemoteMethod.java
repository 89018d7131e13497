package app.api.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.Feature;

/**
 * A representation of a method to be executed by an API server.
 *
 * @param A The client type.
 * @param ResultT Task result type.
 */
public abstract class RemoteMethod<A, ResultT> {

	/**
	 * Whether missing features should be resolved automatically.
	 */
	public final boolean autoResolve = true;
	/**
	 * Required features.
	 */
	public final Feature[] features = null;

	/**
	 * Returns a fresh builder. Set executor before calling build.
	 */
	public static <A, ResultT> RemoteMethodBuilder<A,
			ResultT> builder() {
		return new RemoteMethodBuilder<>();
	}

	public static final class RemoteMethodBuilder<A, ResultT> {

		public RemoteCall<A, TaskCompletionSource<ResultT>> executor;

		public final RemoteMethod<A, ResultT> build() {
			// A builder without an executor throws at build time, not at call time.
			Preconditions.checkArgument(this.executor != null,
					"execute parameter required");
			// The result inherits the fixed defaults: it auto-resolves and requires no features.
			return new TaskMethodCall<>(this);
		}

	}

}
