package com.application.hunting.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.LoginActivity;
import com.application.hunting.dao.translation.DaoMaster;
import com.application.hunting.dao.translation.EHTranslation;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.RestClient;
import com.application.hunting.robolectric.AndroidKeyStoreStandIn;
import app.prefs.SecureTokenStore;
import com.application.hunting.stubserver.EasyhuntStubServer;

import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

import app.hunting.query.TranslationStore;
import translations.FetchFailure;

/**
 * Test helper: the stub server on a free port of 127.0.0.1 with the app's own client pointed at
 * it, and a user logged in through the login screen as a user does it.
 */
public final class AppSession {

    public final EasyhuntStubServer server;

    private AppSession(EasyhuntStubServer server) {
        this.server = server;
    }

    /**
     * As {@link #start()}, on a fresh device whose WorkManager, which logging out uses, is started
     * as the startup provider does on a phone.
     */
    public static AppSession startOnFreshDevice() throws Exception {
        // A fresh device: the encrypted store of an earlier test's app keeps no credentials here.
        SecureTokenStore.INSTANCE.encryptedPrefs = null;
        AppSession session = start();
        // Robolectric starts no providers. Its workers are not run here.
        if (androidx.work.impl.WorkManagerImpl.getInstance() == null) {
            androidx.work.WorkManager.initialize(EasyhuntApp.appContext,
                    new androidx.work.Configuration.Builder().setExecutor(command -> { }).build());
        }
        return session;
    }

    /** Starts the stub server from its seed file and points the app's repository at it. */
    public static AppSession start() throws Exception {
        AndroidKeyStoreStandIn.install();
        // Robolectric doesn't start the providers of the libraries' manifests; Firebase and Picasso
        // start from their own.
        if (FirebaseApp.getApps(EasyhuntApp.appContext).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class);
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Robolectric resets the framework's statics between tests, not the libraries': the snackbar
        // queue would keep a snackbar of an earlier test whose timeout went with that test's main
        // looper, and hold back every later one.
        java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        if (EHLoginManager.instance != null) {
            EHLoginManager.instance.networkMonitor.stop();
            EHLoginManager.instance = null;
        }
        EasyhuntStubServer server = EasyhuntStubServer.start(0, Paths.get(EasyhuntStubServer.DEFAULT_SEED));
        EasyhuntApp.repository.api = RestClient.create("http://127.0.0.1:" + server.port() + "/api");
        // The seed's teams have paid for nothing; here both have paid (the second for trackers only),
        // so that the premium screens open.
        setTeamStatus(server, 1L, "PREMIUM", "PREMIUM");
        setTeamStatus(server, 2L, "PREMIUM", "ETRACK_PLUS");
        settleTranslationsFetch();
        // The login form waits for the translations a device fetches on its first start.
        new DaoMaster(TranslationStore.getOpenHelper().getWritableDatabase()).newSession()
                .getEHTranslationDao().insertOrReplace(new EHTranslation("en", "login_button", "Log in"));
        return new AppSession(server);
    }

    private static void setTeamStatus(EasyhuntStubServer server, long teamId, String memberStatus, String subscription) {
        JsonObject team = server.kind("teams").get(teamId);
        team.addProperty("memberStatus", memberStatus);
        team.addProperty("subscription", subscription);
    }

    /**
     * Waits for the result of the translations fetch that the app starts when it starts; here no
     * server listens at the app's own setting, so it fails.
     */
    public static void settleTranslationsFetch() {
        await("the translations fetch of the app's start", () -> !TranslationStore.isTranslationTableEmpty()
                || EasyhuntApp.eventBus.getStickyEvent(FetchFailure.class) != null);
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the stub server answers. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The phone loses its network: each network callback hears of it, and nothing crashes. */
    public static void loseNetwork() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) EasyhuntApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(null);
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(network.getNetworkCallbacks())) {
                callback.onLost(ShadowNetwork.newInstance(7));
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), crashes);
    }

    /** Runs the main looper for a while, so that answers which may come have come. */
    public static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Logs in on the login screen, picks the team in the team list when the login shows one, and
     * returns the intent of the activity that the login opens.
     */
    public Intent logIn(String username, String password, String teamName) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginUsernameEditText)).setText(username);
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        await("the team list or the screen after login", () -> shadowOf(login).peekNextStartedActivity() != null
                || teamList(login) != null);
        DialogFragment teams = teamList(login);
        if (teams != null && shadowOf(login).peekNextStartedActivity() == null) {
            clickText(teams.getDialog().getWindow().getDecorView(), teamName);
            await("the screen after the team switch", () -> shadowOf(login).peekNextStartedActivity() != null);
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static DialogFragment teamList(LoginActivity login) {
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag(LoginActivity.SELECT_TEAM_DIALOG_TAG);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    /** The shown view whose text is the given text, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view whose text starts with the given text, or null. */
    public static TextView findTextStarting(View view, String start) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findTextStarting(((ViewGroup) view).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view or one below it shows a text that contains the given text. */
    public static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the shown view with this text, where a user's tap on it lands. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("nothing shows '" + text + "'", view);
        clickThrough(view);
    }

    /** Clicks the view, or the nearest clickable view that holds it. */
    public static void clickThrough(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Logs in as the seed's team admin and opens the screen the login leads to. */
    public <T extends Activity> T logInAndOpen(Class<T> activityClass) {
        Intent next = logIn("anna@example.com", "secret1", "North Ridge Hunters");
        return Robolectric.buildActivity(activityClass, next.setClass(EasyhuntApp.appContext, activityClass))
                .setup().get();
    }
}
