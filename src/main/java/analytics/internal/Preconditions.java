package analytics.internal;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Preconditions {
	/**
	 * A null errorMessage becomes the text "null" through String.valueOf.
	 */
	public static void checkState(boolean expression, @NullableDecl Object errorMessage) {
		if (!expression) {
			throw new IllegalStateException(String.valueOf(errorMessage));
		}
	}
}
