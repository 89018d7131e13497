package app.api.core;

/**
 * A {@link RemoteMethod} built from a {@link RemoteMethod.RemoteMethodBuilder}.
 */
public final class TaskMethodCall<A, ResultT> extends RemoteMethod<A,
		ResultT> {

	/**
	 * Kept so that MethodCall can reach the builder's executor when it executes.
	 */
	public final RemoteMethodBuilder<A, ResultT> builder;

	public TaskMethodCall(final RemoteMethodBuilder<A, ResultT> builder) {
		super();
		this.builder = builder;
	}

}
