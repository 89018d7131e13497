/*
 * Runs LoginActivity as the manifest's launcher intent opens it, inside EasyhuntApp. What the
 * screen shows depends on the translation table. With a stored translation the login form shows;
 * with an empty table and a failed fetch, the retry layout shows instead. The login tests use
 * AppSession to log in against the local server, then check the activity opened next and what
 * Prefs holds.
 */
package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.nio.file.Paths;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.translation.DaoMaster;
import com.application.hunting.dao.translation.EHTranslation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.hunting.query.TranslationStore;
import app.prefs.Prefs;
import com.application.hunting.testing.AppSession;
import com.application.hunting.robolectric.AndroidKeyStoreStandIn;
import com.application.hunting.stubserver.EasyhuntStubServer;
import translations.FetchFailure;
import translations.TranslationsFetcher;

import java.util.Locale;

/**
 * The app starts as a user starts it: the launcher intent of the manifest opens LoginActivity in
 * the app's own EasyhuntApp, which shows the login form.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void installKeyStore() {
        // The login form reads the saved credentials from the encrypted store.
        AndroidKeyStoreStandIn.install();
    }

    /**
     * The assert makes a manifest without a launcher activity fail with a message rather than a
     * NullPointerException later.
     */
    private static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names no MAIN/LAUNCHER activity", intent);
        return intent;
    }

    /** Stores one translation, as a device does after its first fetch of the translations. */
    private static void storeTranslations() {
        // Writes one row straight into the translation database; a single row already makes
        // isTranslationTableEmpty false.
        new DaoMaster(TranslationStore.getOpenHelper().getWritableDatabase()).newSession()
                .getEHTranslationDao().insert(new EHTranslation("en", "login_button", "Log in"));
    }

    @Test
    public void launcherShowsLoginFormWhoseButtonNeedsUsernameAndPassword() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EasyhuntApp);
        // The fetch is settled before the row is stored, so the form is checked against a known
        // table.
        AppSession.settleTranslationsFetch();
        storeTranslations();
        Intent intent = launcherIntent();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        EditText username = activity.findViewById(R.id.loginUsernameEditText);
        EditText password = activity.findViewById(R.id.loginPasswordEditText);
        Button login = activity.findViewById(R.id.loginButton);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginLayout).getVisibility());
        assertEquals("1.0", ((android.widget.TextView) activity.findViewById(R.id.loginAppVersion)).getText().toString());
        assertTrue(username.isShown());
        assertTrue(password.isShown());
        assertTrue(login.isShown());

        // The button is enabled only while neither field is blank.
        assertFalse(login.isEnabled());
        username.setText("bob@example.com");
        assertFalse(login.isEnabled());
        password.setText("secret");
        assertTrue(login.isEnabled());
        // Spaces make the text blank but not empty, so a username of spaces alone turns the button
        // off again even with a password set.
        username.setText("   ");
        assertFalse(login.isEnabled());
    }

    @Test
    public void withoutTranslationsAFailedFetchOffersRetryAndASuccessfulOneShowsTheForm() throws Exception {
        // A first start: no translations stored, and the fetch finds no server.
        new DaoMaster(TranslationStore.getOpenHelper().getWritableDatabase()).newSession()
                .getEHTranslationDao().deleteAll();
        // Starts a new fetch after emptying the table. No server is running yet, so it ends in the
        // sticky FetchFailure asserted below.
        TranslationsFetcher.start(RuntimeEnvironment.getApplication(), EasyhuntApp.eventBus);
        AppSession.settleTranslationsFetch();
        assertNotNull(EasyhuntApp.eventBus.getStickyEvent(FetchFailure.class));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launcherIntent()).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.loginLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.translationFailedLayout).getVisibility());

        // The server answers now: "Try again" fetches the texts and the form shows.
        EasyhuntStubServer server = EasyhuntStubServer.start(EasyhuntStubServer.DEFAULT_PORT, Paths.get(EasyhuntStubServer.DEFAULT_SEED));
        // The finally block stops the server even when the wait fails, so the port is free for
        // later tests.
        try {
            activity.findViewById(R.id.tryAgainButton).performClick();
            // The retried fetch completes later, not within the click, so the test polls until the
            // form becomes visible.
            AppSession.await("the form after the retried fetch", () -> activity.findViewById(R.id.loginLayout).getVisibility() == View.VISIBLE);
        } finally {
            server.stop();
        }
        // The retry stored translations as well as showing the form.
        assertFalse(TranslationStore.isTranslationTableEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.translationFailedLayout).getVisibility());
    }

    @Test
    public void loginWithPasswordOpensTheFeedOfTheTeam() throws Exception {
        // The finally block stops the session even when logIn or an assertion throws.
        AppSession session = AppSession.start();
        try {
            // logIn returns the intent the login led to, here one for FeedActivity.
            Intent next = session.logIn("anna@example.com", "secret1", "North Ridge Hunters");

            assertEquals(FeedActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(Prefs.isAuthTokenValid());
            // The team picked by name is saved as id 1.
            assertEquals(1, Prefs.getTeamId());
        } finally {
            session.stop();
        }
    }

    @Test
    public void usernameTypedInCapitalsOnAPhoneInTurkishLogsInAsItsLowerCase() throws Exception {
        // The default locale is JVM-wide, so the phone's locale is saved here and restored in
        // finally to keep later tests unaffected.
        Locale phoneLocale = Locale.getDefault();
        // In Turkish, a locale-sensitive lowercasing turns "I" into the dotless "ı", so the
        // capital username would not become plain ASCII lowercase.
        Locale.setDefault(new Locale("tr", "TR"));
        AppSession session = AppSession.start();
        try {
            Intent next = session.logIn("ERIK@EXAMPLE.COM", "secret2", "North Ridge Hunters");

            assertEquals(FeedActivity.class.getName(), next.getComponent().getClassName());
            // The stored username has the ordinary dotted "i", so the app lowercased it without
            // using the Turkish rules.
            assertEquals("erik@example.com", Prefs.getUsername());
        } finally {
            session.stop();
            Locale.setDefault(phoneLocale);
        }
    }
}
