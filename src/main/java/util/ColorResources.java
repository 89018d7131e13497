package util;

import io.reactivex.subjects.SingleSubject;

/**
 * Helpers for the single-value subjects the presenters feed.
 */
public final class ColorResources {
    private ColorResources() {
    }

    /**
     * True when there is no subject yet or it has already ended with a value or an error, so a
     * new one is needed to take a result.
     */
    public static boolean isNullOrTerminated(SingleSubject<?> subject) {
        return subject == null || subject.hasValue() || subject.hasThrowable();
    }
}
