package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.Map;

import com.application.hunting.R;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.testing.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.prefs.Prefs;
import app.prefs.SecureTokenStore;
import dialogs.LogoutDialogFragment;

/**
 * Logging out from the feed: back on the feed asks whether to turn the app off, and OK ends the
 * session and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private AppSession session;

    @Before
    public void startSession() throws Exception {
        session = AppSession.startOnFreshDevice();
    }

    @After
    public void stopSession() {
        session.stop();
    }

    /** Confirms the logout that back on the feed asks for, and returns the login screen's intent. */
    private static Intent logOut(FeedActivity feed, boolean forgetMe) {
        // The user sees the feed with her own profile loaded before she leaves.
        AppSession.await("the own profile", () -> {
            androidx.fragment.app.Fragment profile = feed.pagerAdapter.fragments.get(FeedActivity.FeedNavigationTabs.MY_POSTS.ordinal());
            return profile != null && profile.getView() != null && AppSession.findText(profile.getView(), "Anna Berg") != null;
        });
        feed.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        LogoutDialogFragment dialog = (LogoutDialogFragment) feed.getSupportFragmentManager().findFragmentByTag(LogoutDialogFragment.TAG);
        assertNotNull("back on the feed asks nothing", dialog);
        assertTrue(dialog.getDialog().isShowing());
        ((CompoundButton) dialog.getDialog().findViewById(R.id.forget_me_switch)).setChecked(forgetMe);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();

        AppSession.await("the login screen", () -> shadowOf(feed).peekNextStartedActivity() != null);
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(feed.isFinishing());
        return next;
    }

    private Map<?, ?> serverSessions() {
        try {
            Field sessions = session.server.getClass().getDeclaredField("sessions");
            sessions.setAccessible(true);
            synchronized (session.server) {
                return new java.util.HashMap<>((Map<?, ?>) sessions.get(session.server));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logging out with "forget me" clears the session and the stored login, and opens the login screen. */
    @Test
    public void logoutClearsTheSessionAndOpensTheLoginScreen() throws Exception {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        assertNotNull(Prefs.getLoggedUser());

        Intent next = logOut(feed, true);
        assertFalse(next.hasExtra("ErrorTypeExtra"));
        assertNull(Prefs.getLoggedUser());
        assertEquals(0, Prefs.getTeamId());
        assertEquals(-1, Prefs.getLoginMethod());
        assertNull(SecureTokenStore.INSTANCE.getString2("USERNAME", null));
        assertNull(SecureTokenStore.INSTANCE.getString2("PASSWORD", null));
        assertFalse(EHLoginManager.getInstance().isLoggedIn());
        AppSession.await("the logout on the server", () -> serverSessions().isEmpty());
    }

    /** Without "forget me", the login screen after the logout is filled in and waits for "Log in". */
    @Test
    public void logoutWithoutForgetMeLeavesTheFilledInFormWaiting() throws Exception {
        Intent afterLogin = session.logIn("anna@example.com", "secret1", "North Ridge Hunters");
        ActivityController<FeedActivity> feed = Robolectric.buildActivity(FeedActivity.class, afterLogin).setup();
        Intent next = logOut(feed.get(), false);
        AppSession.await("the logout on the server", () -> serverSessions().isEmpty());
        // The finished feed goes, as the system destroys it.
        feed.pause().stop().destroy();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        AppSession.runFor(1000);
        assertEquals("anna@example.com", ((EditText) login.findViewById(R.id.loginUsernameEditText)).getText().toString());
        assertNull("the login screen logged in by itself", shadowOf(login).peekNextStartedActivity());
        assertTrue(serverSessions().isEmpty());

        login.findViewById(R.id.loginButton).performClick();
        AppSession.await("the login on the server", () -> serverSessions().size() == 1);
    }
}
