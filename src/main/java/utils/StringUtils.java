/*
 * Null-safe tests on any CharSequence, where null counts as both empty and blank; each "not" form
 * is the negation of its base test.
 */
package utils;

/**
 * Null-safe checks on strings.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Returns false at the first non-whitespace char, so "  a" stops at index 2; null and "" skip
     * the loop and give true.
     */
    public static boolean isBlank(CharSequence text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }
}
