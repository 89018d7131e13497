/*
 * Lists the app's UI languages, each with a language code, a country code, a string resource for
 * its native name and an enabled flag. Static helpers look languages up by code and filter them to
 * the enabled ones.
 */
package com.application.hunting.translation;

import com.application.hunting.R;

import java.util.ArrayList;
import java.util.List;

public enum Language {
    DANISH("da", "DK", R.string.language_native_name_danish, true),
    GERMAN("de", "DE", R.string.language_native_name_german, true),
    ENGLISH("en", "US", R.string.language_native_name_english, true),
    FINNISH("fi", "FI", R.string.language_native_name_finnish, true),
    /**
     * French and Italian are disabled, so getEnabledLanguages skips them and isLanguageEnabled
     * returns false for them.
     */
    FRENCH("fr", "FR", R.string.language_native_name_french, false),
    ITALIAN("it", "IT", R.string.language_native_name_italian, false),
    NORWEGIAN("no", "NO", R.string.language_native_name_norwegian, true),
    SWEDISH("sv", "SE", R.string.language_native_name_swedish, true);

    private String code;
    private String countryCode;
    private int nativeNameResId;
    private boolean enabled;

    Language(String code, String country, int nativeNameResId, boolean enabled) {
        this.code = code;
        this.countryCode = country;
        this.nativeNameResId = nativeNameResId;
        this.enabled = enabled;
    }

    /**
     * Returns a new list in declaration order; with the current entries it holds six languages,
     * leaving out French and Italian.
     */
    public static List<Language> getEnabledLanguages() {
        List<Language> enabledLanguages = new ArrayList<>();
        for (Language language : values()) {
            if (language.isEnabled()) {
                enabledLanguages.add(language);
            }
        }
        return enabledLanguages;
    }

    /**
     * Matches case-insensitively against the language code only, never the country code. So "SV"
     * gives SWEDISH while "SE" gives null, and a null code also gives null.
     */
    public static Language getLanguageByCode(String languageCode) {

        if (languageCode != null) {
            for (Language language : values()) {
                if (languageCode.equalsIgnoreCase(language.getCode())) {
                    return language;
                }
            }
        }

        return null;
    }

    /**
     * Unknown codes and disabled languages both give false; for example, "fr" gives false and "da"
     * gives true.
     */
    public final static boolean isLanguageEnabled(final String languageCode) {

        Language language = getLanguageByCode(languageCode);

        return language != null && language.isEnabled();
    }

    public String getCode() {
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getNativeNameResId() {
        return nativeNameResId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
