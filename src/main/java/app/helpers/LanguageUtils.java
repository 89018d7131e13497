/*
 * Resolves the app's language code from the saved app language, the device locale and a stored
 * preference.
 */
package app.helpers;

import com.application.hunting.translation.Language;

import app.prefs.Prefs;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LanguageUtils {

    public static final List<String> SUPPORTED_LANGUAGES = Arrays.asList("sv", "no", "fi",
            "de", "en", "fr", "it", "da");
    public static final String DEFAULT_LANGUAGE = Language.ENGLISH.getCode();

    /**
     * The order is: the saved app language; then the system language if it appears in
     * SUPPORTED_LANGUAGES; then the languagePref value in lower case; then "en". For example, a
     * device set to "de" with no saved language gives "de", while "pt" falls through. A saved
     * empty string is returned as it is.
     */
    public static String getCurrentLanguage() {
        String userLanguage = Prefs.getAppLanguage();
        if (userLanguage == null) {
            String systemLanguage = getSystemLanguage().toLowerCase();
            for (String language : SUPPORTED_LANGUAGES) {
                if (systemLanguage.equals(language.toLowerCase())) {
                    userLanguage = systemLanguage;
                    break;
                }
            }
        }
        if (userLanguage == null) {
            userLanguage = Prefs.preferences.getString("languagePref", null) != null ? Prefs.preferences.getString("languagePref", null).toLowerCase() : "en";
        }
        return userLanguage;
    }

    public static String getPreferredLanguage() {
        // Unlike getCurrentLanguage, this treats an empty string as missing and does not check the
        // system language against the supported list.
        return !android.text.TextUtils.isEmpty(Prefs.getAppLanguage()) ? Prefs.getAppLanguage() : (!android.text.TextUtils.isEmpty(getSystemLanguage()) ? getSystemLanguage() : DEFAULT_LANGUAGE);
    }

    public static String getSystemLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();

    }

}
