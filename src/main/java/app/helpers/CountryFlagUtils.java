/*
 * Builds a flag emoji from the locale's two-letter country code by shifting each letter A–Z onto
 * the regional indicator symbols; an empty or one-letter country gives null.
 */
package app.helpers;

import java.util.Locale;

public final class CountryFlagUtils {

    public static String getFlagEmoji(Locale locale) {
        String localeString = locale.getCountry();
        try {
            int firstChar = Character.codePointAt(localeString, 0) - 0x41 + 0x1F1E6;
            int secondChar = Character.codePointAt(localeString, 1) - 0x41 + 0x1F1E6;
            return new String(Character.toChars(firstChar)) + new String(Character.toChars(secondChar));
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
}
