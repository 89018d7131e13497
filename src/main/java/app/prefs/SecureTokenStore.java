/*
 * Keeps secret strings in an EncryptedSharedPreferences file opened lazily on first use and writes
 * matching expiry timestamps into the plain Prefs file. Keys are encrypted with AES256-SIV and
 * values with AES256-GCM under an AES256-GCM master key. The token save methods store the token
 * first and then its expiry, which Prefs.isAuthTokenValid checks against the current time.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.application.hunting.EasyhuntApp;

import di.AppComponent;
import di.ServiceLocator;

public final class SecureTokenStore {

    public static final SecureTokenStore INSTANCE = new SecureTokenStore();

    /**
     * Null until the first getPrefs call succeeds; every read and write below goes through
     * getPrefs.
     */
    public EncryptedSharedPreferences encryptedPrefs;

    public static final String SYM_X_AUTH_TOKEN = "X_AUTH_TOKEN";
    public static final String SYM_HERE_ACCESS_TOKEN = "HERE_ACCESS_TOKEN";

    public final void saveHereAccessToken(String accessToken) {
        putString2(SYM_HERE_ACCESS_TOKEN, accessToken);

        long now = System.currentTimeMillis();
        // The stored expiry is now + lifetime − anticipation, so it falls before the real one:
        // with a 60-minute lifetime and a 5-minute anticipation, it is 55 minutes ahead.
        Prefs.putLong2("hereAccessTokenExpirationTime", EasyhuntApp.HERE_TOKEN_EXPIRATION_MS - EasyhuntApp.EXPIRATION_REQUEST_ANTICIPATION_MS + now);
    }

    /**
     * Synchronized so that concurrent first calls build only one encrypted file instance.
     */
    public final synchronized SharedPreferences getPrefs() {
        if (null == encryptedPrefs) {
            Context context = ((AppComponent) ServiceLocator.getComponent()).getContext();
            try {
                MasterKey masterKey = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
                encryptedPrefs = (EncryptedSharedPreferences) EncryptedSharedPreferences.create(context, "EasyhuntSecurePreferences",
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (Exception e) {
                // Any failure while building the key or file becomes an unchecked exception;
                // encryptedPrefs stays null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return encryptedPrefs;
    }

    public final void removePref(String key) {
        ((SharedPreferences) getPrefs()).edit().remove(key).apply();
    }

    public final String getString2(String prefName, String defValue) {
        return ((SharedPreferences) getPrefs()).getString(prefName, defValue);
    }

    public final void putString2(String prefName, String value) {
        ((SharedPreferences) getPrefs()).edit().putString(prefName, value).apply();
    }

    public final void saveXAuthToken(String authToken) {
        putString2(SYM_X_AUTH_TOKEN, authToken);
        // Expiry is now + X_AUTH_TOKEN_EXPIRATION_TIME; with a lifetime of 1000 ms saved at time
        // t, the token counts as valid until just before t+1000.
        Prefs.putLong2("xAuthTokenExpirationTime", System.currentTimeMillis() + EasyhuntApp.X_AUTH_TOKEN_EXPIRATION_TIME);
    }

}
