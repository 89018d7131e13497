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

import java.lang.reflect.Field;
import java.util.Map;

import com.application.hunting.R;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.testing.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** Job 9: logging out with "forget me" clears the session and the stored login, and opens the login screen. */
    @Test
    public void logoutClearsTheSessionAndOpensTheLoginScreen() throws Exception {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        assertNotNull(Prefs.getLoggedUser());

        feed.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        LogoutDialogFragment dialog = (LogoutDialogFragment) feed.getSupportFragmentManager().findFragmentByTag(LogoutDialogFragment.TAG);
        assertNotNull("back on the feed asks nothing", dialog);
        assertTrue(dialog.getDialog().isShowing());
        ((CompoundButton) dialog.getDialog().findViewById(R.id.forget_me_switch)).setChecked(true);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();

        AppSession.await("the login screen", () -> shadowOf(feed).peekNextStartedActivity() != null);
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("ErrorTypeExtra"));
        assertTrue(feed.isFinishing());
        assertNull(Prefs.getLoggedUser());
        assertEquals(0, Prefs.getTeamId());
        assertEquals(-1, Prefs.getLoginMethod());
        assertNull(SecureTokenStore.INSTANCE.getString2("USERNAME", null));
        assertNull(SecureTokenStore.INSTANCE.getString2("PASSWORD", null));
        assertFalse(EHLoginManager.getInstance().isLoggedIn());
        Field sessions = session.server.getClass().getDeclaredField("sessions");
        sessions.setAccessible(true);
        AppSession.await("the logout on the server", () -> {
            try {
                synchronized (session.server) {
                    return ((Map<?, ?>) sessions.get(session.server)).isEmpty();
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }
}
