/*
 * Throws IllegalStateException when a condition is false, passing the message through
 * String.valueOf, so a null message reads "null".
 */
package analytics.internal;

import javax.annotation.Nullable;

public final class Preconditions {
	public static void checkState(boolean expression, @Nullable Object errorMessage) {
		if (!expression) {
			throw new IllegalStateException(String.valueOf(errorMessage));
		}
	}
}
