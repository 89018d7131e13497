/*
 * Resolves keys that start with "#string/" against three maps, trying the primary, then the
 * fallback, then the default translations, and returns the first hit.
 */
package com.application.hunting.translation;

import java.util.HashMap;

public final class Translator {

    public enum ReturnedValueIfNoTranslation {
        NULL,
        EMPTY,
        TEXT
    }

    /**
     * Decides what translate returns when no map holds the key; it is set to NULL, so a miss
     * returns null.
     */
    public static final ReturnedValueIfNoTranslation noTranslationMode = ReturnedValueIfNoTranslation.NULL;
    public boolean initialized = false;
    public String languageCode;
    public HashMap<String, String> primaryTranslations = new HashMap<>();
    public HashMap<String, String> fallbackTranslations = new HashMap<>();
    public HashMap<String, String> defaultTranslations = new HashMap<>();

    // Only keys starting with "#string/" are looked up; any other text yields null.
    public final String translate(String key) {
        String translation = null;
        if (key != null && key.startsWith("#string/")) {
            // Strips the 8-character prefix "#string/", so "#string/ok" is looked up as "ok".
            String actualKey = key.substring(8);
            // Each map is checked for null because the fields are public and non-final, so they
            // can be set to null.
            if (primaryTranslations != null) {
                translation = primaryTranslations.get(actualKey);
            }
            if (translation == null && fallbackTranslations != null) {
                translation = fallbackTranslations.get(actualKey);
            }
            if (translation == null && defaultTranslations != null) {
                translation = defaultTranslations.get(actualKey);
            }
            if (translation == null) {
                switch (noTranslationMode) {
                    case NULL:
                        return null;

                    case EMPTY:
                        return "";

                    case TEXT:
                        return "NO_TRANSLATION";
                }
            }
        }

        return translation;
    }

}
