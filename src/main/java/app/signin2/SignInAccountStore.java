/*
 * Process-wide reader of stored sign-in data kept in one SharedPreferences file. getInstance
 * lazily creates a single shared store under staticLock, using the application context.
 * readPreference reads a string under the per-instance lock. getDefaultSignInAccount reads the
 * default account id first, then the JSON stored for that id, and parses it into a
 * GoogleSignInAccount.
 */
package app.signin2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public final class SignInAccountStore {
    @GuardedBy("sLk")
    public static SignInAccountStore instance = null;

    public static final ReentrantLock staticLock = new ReentrantLock();
    /**
     * Per-instance lock that serializes reads of preferences through readPreference.
     */
    public final ReentrantLock lock = new ReentrantLock();

    @GuardedBy("mLk")
    public final SharedPreferences preferences;

    public SignInAccountStore(Context context) {
        // Mode 0 opens the file as private to the app.
        preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInAccountStore getInstance(Context context) {
        Objects.requireNonNull(context, "null reference");

        /* Guards lazy creation of the shared instance */
        staticLock.lock();
        try {
            if (instance == null) {
                // Only the first caller's context is used; later calls get the same instance
                // whatever context they pass, and the application context keeps the store from
                // holding the caller's own context.
                instance = new SignInAccountStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            staticLock.unlock();
        }
    }

    public final GoogleSignInAccount getDefaultSignInAccount() {
        String readPreference = readPreference("defaultGoogleSignInAccount");
        // TextUtils.isEmpty is true for null as well as empty, so a missing id goes straight to
        // returning null. Otherwise the builder is presized to the id length plus 20, the length
        // of the prefix and colon; for id 123 that is 23 characters.
        if (!TextUtils.isEmpty(readPreference)) {
            // The account JSON is stored under "googleSignInAccount:<id>"
            String readPreference2 = readPreference(
                    new StringBuilder(
                            NotSentinelPredicate.lengthWithOffset(readPreference, 20)
                    ).append("googleSignInAccount").append(":")
                            .append(readPreference).toString()
            );
            if (readPreference2 != null) {
                try {
                    // Stored JSON that fails to parse throws JSONException. The exception is
                    // swallowed, so the method returns null just as when nothing is stored.
                    return GoogleSignInAccount.zab(readPreference2);
                } catch (JSONException e) {
                }
            }
        }
        return null;
    }

    /**
     * Returns null for an absent key; the lock is released in finally even if getString throws.
     */
    public final String readPreference(String str) {
        this.lock.lock();
        try {
            return this.preferences.getString(str, null);
        } finally {
            this.lock.unlock();
        }
    }
}
