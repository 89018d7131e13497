package s;

/**
 * Checks typed numbers before they are parsed.
 */
public final class a_2 {

	private a_2() {
	}

	/**
	 * Whether text from start on is a plain decimal number: at least one digit and at most one
	 * '.', nothing else (no sign, spaces or exponent). For example "12", "1.5" and ".5" pass, while
	 * "1.2.3", "1e3" and "" do not.
	 */
	public static boolean c(CharSequence text, int start) {
		if (text == null || start < 0 || start >= text.length()) {
			return false;
		}
		boolean digitSeen = false;
		boolean pointSeen = false;
		for (int i = start; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch >= '0' && ch <= '9') {
				digitSeen = true;
			} else if (ch == '.' && !pointSeen) {
				pointSeen = true;
			} else {
				return false;
			}
		}
		return digitSeen;
	}
}
