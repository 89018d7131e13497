/*
 * Message info source that supports no class, so messageInfoFor throws whenever it is reached.
 */
package analytics.internal;

public final class NoSchemaProvider implements MessageInfoSource {
	@Override
	public final boolean supports(final Class<?> clazz) {
		return false;
	}

	@Override
	public final LiteMessageView messageInfoFor(final Class<?> clazz) {
		throw new IllegalStateException("This should never be called.");
	}
}
