/*
 * Drives the login screen in Robolectric against a stub server that AppSession starts for each
 * test, then checks both the screen and the server's stored state. Helpers read the stub server's
 * private fields by reflection to seed and inspect its JSON objects and sessions, holding the
 * server object's lock while they do. The UI is driven by clicking views and idling the main
 * looper. Asynchronous results are waited for with AppSession.await polling a condition. Offline
 * cases clear the shadow ConnectivityManager's active network and drop the login manager
 * singleton, and unreachable-server cases point the REST client at a closed local port.
 */
package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.database.EHRoomDB;
import com.application.hunting.firebase.messaging.EasyhuntMessagingService;
import com.application.hunting.fragments.SignUpFragment;
import com.application.hunting.fragments.login.LoginWithGuestCodeFragment;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.login.change_password.ChangePasswordFragment;
import com.application.hunting.testing.AppSession;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.Prefs;
import app.prefs.SecureTokenStore;

/**
 * The login screen's other ways in and what a login sets up: offline login, guest code, sign-up,
 * forced password change, the unsubscribe question, the session bootstrap, the screen's extras and
 * the errors it shows, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Replaced for every test by startSession; tests reach the stub server and the login helpers
     * through it.
     */
    private AppSession session;

    @Before
    public void startSession() throws Exception {
        // A new session per test. stopSession ends it after each test, because JUnit runs @After
        // methods even when the test throws.
        session = AppSession.startOnFreshDevice();
    }

    @After
    public void stopSession() {
        session.stop();
    }

    // ---- private helpers ----

    @SuppressWarnings("unchecked")
    private <T> T serverField(String name) throws Exception {
        // Reads a private field of the stub server by reflection, so tests can seed and inspect
        // its state without a public API. The unchecked cast leaves the type to the caller, and a
        // wrong name throws NoSuchFieldException.
        Field field = session.server.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(session.server);
    }

    /** The stub server's stored objects of a kind. */
    private Map<Long, JsonObject> stored(String kind) throws Exception {
        // The store maps a kind name to that kind's objects keyed by id.
        Map<String, Map<Long, JsonObject>> store = serverField("store");
        // Locking on the server object keeps this lookup from racing other code that locks the
        // same object. The map is returned and used outside the lock, so the tests that put into
        // it wrap the call in their own synchronized block.
        synchronized (session.server) {
            // An unknown kind gets an empty insertion-ordered map, and that map is stored, so a
            // test's later puts land where the server will look them up.
            return store.computeIfAbsent(kind, k -> new java.util.LinkedHashMap<>());
        }
    }

    private JsonObject user(String username) throws Exception {
        // Scans the stored users in order and matches the username exactly, including case. The
        // guest and sign-up tests type mixed-case addresses and look them up in lower case, so a
        // hit shows the app lowered the case before sending.
        synchronized (session.server) {
            for (JsonObject user : stored("users").values()) {
                if (username.equals(user.get("username").getAsString())) {
                    return user;
                }
            }
        }
        // Null when no user has that name; the callers turn this into assertion failures with a
        // message.
        return null;
    }

    /** The phone loses its network and the app starts again. */
    private static void goOfflineAndRestart() {
        ConnectivityManager cm = (ConnectivityManager) EasyhuntApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity checks report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The old manager's monitor is stopped before the reference is dropped. Nulling the
        // instance makes the next getInstance() build a new manager that reads the offline state,
        // as after an app restart.
        EHLoginManager.instance.networkMonitor.stop();
        EHLoginManager.instance = null;
    }

    /** Points the app at a port where nothing listens. */
    private static void serverUnreachable() throws Exception {
        // Binding port 0 lets the OS pick a free port. Closing the socket at once leaves a port
        // with no listener, so requests are refused with a connection error.
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        // Replaces only the repository's REST client; every other piece of app state stays as it
        // was.
        EasyhuntApp.repository.api = com.application.hunting.network.RestClient.create("http://127.0.0.1:" + port + "/api");
    }

    private static LoginActivity openLogin() {
        // setup() runs the activity through create, start, resume and becoming visible, so its
        // views are laid out and clickable when it is returned.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so posted fragment transactions and
        // dialog shows take effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(int resId) {
        return EasyhuntApp.appContext.getString(resId);
    }

    /** The newest dialog, which must be showing. */
    private static Dialog shownDialog() {
        // ShadowDialog records every dialog that was shown. The latest one may already have been
        // dismissed, hence the second check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("the latest dialog is not showing", dialog.isShowing());
        return dialog;
    }

    private static boolean rateDialogShown(String title) {
        // Scans all shown dialogs rather than only the latest, since other dialogs can open after
        // the rate prompt and hide it from getLatestDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialogShows(dialog, title)) {
                return true;
            }
        }
        return false;
    }

    private static boolean dialogShows(Dialog dialog, String text) {
        // findTextStarting matches by prefix. A title, or the opening part of a longer message, is
        // therefore enough to identify a dialog.
        return AppSession.findTextStarting(dialog.getWindow().getDecorView(), text) != null;
    }

    private static Intent awaitStarted(LoginActivity login) {
        // peekNextStartedActivity leaves the intent queued, so the poll doesn't consume it.
        // getNextStartedActivity then removes and returns it, and a later call would see only a
        // newer start.
        AppSession.await("the screen after login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    // ---- jobs ----

    /** Without a network, the stored credentials log in offline on the teams saved at the last login. */
    @Test
    public void offlineLoginPicksACachedTeamWithoutTheServer() throws Exception {
        // An online login first, so the teams and credentials are saved for the offline path to
        // read.
        session.logIn("anna@example.com", "secret1", "North Ridge Hunters");
        Map<String, long[]> sessions = serverField("sessions");
        // The server's session map grows with each login that reaches it. Its size before going
        // offline is the baseline that proves the offline login sent nothing.
        int sessionsBefore = sessions.size();

        goOfflineAndRestart();
        // The new login manager sees no network, so the screen opens straight into the cached team
        // picker without any typing.
        LoginActivity login = openLogin();

        assertTrue(EHLoginManager.getInstance().isOfflineMode());
        DialogFragment teams = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag(LoginActivity.SELECT_TEAM_DIALOG_TAG);
        assertNotNull("the offline login shows no team list", teams);
        // A different team from the one picked online; team id 2 afterwards shows that the choice
        // comes from the cached list.
        View lake = AppSession.findTextStarting(teams.getDialog().getWindow().getDecorView(), "Lake Valley Team");
        assertNotNull(lake);
        AppSession.clickThrough(lake);

        Intent next = awaitStarted(login);
        assertEquals(FeedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, Prefs.getTeamId());
        assertEquals("no call may reach the server offline", sessionsBefore, sessions.size());
    }

    /** A guest joins with a six-digit code, a name and an e-mail, and lands in the code's team as a guest. */
    @Test
    public void guestCodeLoginJoinsTheTeamOfTheCodeAsGuest() throws Exception {
        JsonObject code = new JsonObject();
        // Seeds a guest code for team 1 under id 4242. Its "joined" array starts empty, and the
        // check further down expects exactly one entry after the guest logs in.
        code.addProperty("id", 4242);
        code.addProperty("teamId", 1);
        code.addProperty("code", "482913");
        code.add("joined", new JsonArray());
        synchronized (session.server) {
            stored("guestCodes").put(4242L, code);
        }
        LoginActivity login = openLogin();

        // The guest button first shows a warning dialog; only its positive button opens the form.
        login.findViewById(R.id.loginWithGuestCodeButton).performClick();
        idle();
        androidx.appcompat.app.AlertDialog warning = (androidx.appcompat.app.AlertDialog) shownDialog();
        warning.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        LoginWithGuestCodeFragment form = (LoginWithGuestCodeFragment) login.getSupportFragmentManager()
                .findFragmentByTag(LoginWithGuestCodeFragment.className);
        assertNotNull("the guest-code form did not open", form);
        View root = form.requireView();
        int[] digits = {R.id.digit_1_edit_text, R.id.digit_2_edit_text, R.id.digit_3_edit_text,
                R.id.digit_4_edit_text, R.id.digit_5_edit_text, R.id.digit_6_edit_text};
        type(root, R.id.first_name_edit_text, "Gus");
        type(root, R.id.last_name_edit_text, "Gray");
        type(root, R.id.email_edit_text, "Gus@Example.com");
        // One digit per box. Before each digit is typed the button is checked and must still be
        // disabled, so five digits keep it off and only the sixth enables it.
        for (int i = 0; i < 6; i++) {
            assertFalse("the form is sent before the code is complete", root.findViewById(R.id.login_button).isEnabled());
            type(root, digits[i], "482913".substring(i, i + 1));
        }
        assertTrue(root.findViewById(R.id.login_button).isEnabled());
        root.findViewById(R.id.login_button).performClick();

        Intent next = awaitStarted(login);
        assertEquals(FeedActivity.class.getName(), next.getComponent().getClassName());
        JsonObject guest = user("gus@example.com");
        assertNotNull("the server has no guest user", guest);
        assertEquals("Gus", guest.get("firstName").getAsString());
        // This is the same object that sits in the store, so the server's change to its "joined"
        // array shows here without re-reading.
        assertEquals(1, code.getAsJsonArray("joined").size());
        assertEquals(1, Prefs.getTeamId());
        assertTrue(Prefs.hasGuestRole());

        // The next time the form opens it is filled with what was sent.
        LoginActivity again = openLogin();
        // A second screen opens the form by posting the event on the app bus instead of clicking
        // the button, which skips the warning dialog.
        EasyhuntApp.eventBus.post(new events.ShowLoginWithGuestCodeEvent());
        idle();
        View refilled = again.getSupportFragmentManager().findFragmentByTag(LoginWithGuestCodeFragment.className).requireView();
        // "4" is the first character of 482913. Together with the lower-cased e-mail, it shows the
        // form is refilled from what was sent.
        assertEquals("4", ((EditText) refilled.findViewById(R.id.digit_1_edit_text)).getText().toString());
        assertEquals("gus@example.com", ((EditText) refilled.findViewById(R.id.email_edit_text)).getText().toString());
    }

    /** Signing up sends the form to the server and confirms with the address. */
    @Test
    public void signUpCreatesTheAccountAndConfirmsTheAddress() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.loginActivitySignupButton).performClick();
        idle();
        SignUpFragment form = (SignUpFragment) login.getSupportFragmentManager().findFragmentByTag(SignUpFragment.class.getName());
        assertNotNull("the sign-up form did not open", form);

        form.firstNameEditText.setText("Nils");
        form.lastNameEditText.setText("Holm");
        form.emailEditText.setText("Nils@Example.com");
        form.passwordEditText.setText("longenough");
        // With every text field filled, the send button stays disabled until the terms checkbox is
        // ticked.
        assertFalse("sent without accepting the terms", form.bottomSendButton.isEnabled());
        form.binding.approveCheckBox.setChecked(true);
        assertTrue(form.bottomSendButton.isEnabled());
        form.bottomSendButton.performClick();

        // The title is awaited first. The message is then checked for the confirmation text
        // followed by the lower-cased address and a period.
        AppSession.await("the sign-up confirmation", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && dialogShows(d, text(R.string.signup_confirmation_title));
        });
        assertTrue(dialogShows(shownDialog(), text(R.string.signup_confirmation_message_pt1) + " nils@example.com."));
        JsonObject created = user("nils@example.com");
        assertNotNull("the server has no new user", created);
        assertEquals("Holm", created.get("lastName").getAsString());
        // The stub keeps the password exactly as sent, so the test compares it directly.
        assertEquals("longenough", created.get("password").getAsString());
        // A null here means the form closed after the success; the message names the failure that
        // would be reported.
        assertNull("the form stays open", login.getSupportFragmentManager().findFragmentByTag(SignUpFragment.class.getName()));
    }

    /** A user the server asks for a new password changes it, and is logged out to log in again. */
    @Test
    public void forcedPasswordChangeSendsTheNewPasswordAndLogsOut() throws Exception {
        JsonObject anna = user("anna@example.com");
        // Setting these properties on the stored user makes the stub's login answer ask for a new
        // password. The reason contains HTML tags and an entity.
        anna.addProperty("needChangePassword", true);
        anna.addProperty("needChangePasswordReason", "Your password is <strong>too old</strong> &amp; weak");
        LoginActivity login = openLogin();
        type(login.getWindow().getDecorView(), R.id.loginUsernameEditText, "anna@example.com");
        type(login.getWindow().getDecorView(), R.id.loginPasswordEditText, "secret1");
        login.findViewById(R.id.loginButton).performClick();

        AppSession.await("the password form", () -> login.getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.TAG) != null);
        ChangePasswordFragment form = (ChangePasswordFragment) login.getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.TAG);
        idle();
        // The form shows the reason as plain text: the strong tags are dropped and &amp; becomes
        // &.
        assertEquals("Your password is too old & weak", form.reasonTextView.getText().toString());
        assertEquals(text(R.string.text_need_change_password), form.headerTextView.getText().toString());
        form.oldPasswordEditText.setText("secret1");
        form.newPasswordEditText.setText("brandnew99");
        // A confirmation one character short (brandnew9 against brandnew99) keeps send disabled;
        // once it matches, send is enabled.
        form.confirmPasswordEditText.setText("brandnew9");
        assertFalse("a confirmation that differs is accepted", form.sendButton.isEnabled());
        form.confirmPasswordEditText.setText("brandnew99");
        assertTrue(form.sendButton.isEnabled());
        form.sendButton.performClick();

        AppSession.await("the password-changed dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && dialogShows(d, text(R.string.text_password_changed_successfully));
        });
        assertEquals("brandnew99", anna.get("password").getAsString());
        // Besides storing the new password, the server removed the flag, so the next login won't
        // ask again.
        assertFalse(anna.has("needChangePassword"));

        // OK logs out: the old password is forgotten and the form waits for the new one.
        ((androidx.appcompat.app.AlertDialog) shownDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // After OK the server's sessions empty out and the local login is cleared. The form
        // closes, the password field is blank and the stored password is gone.
        Map<String, long[]> sessions = serverField("sessions");
        AppSession.await("the logout on the server", () -> sessions.isEmpty());
        assertNull(Prefs.getLoggedUser());
        assertNull(login.getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.TAG));
        assertEquals("", ((EditText) login.findViewById(R.id.loginPasswordEditText)).getText().toString());
        assertNull(SecureTokenStore.INSTANCE.getString2("PASSWORD", null));
    }

    /** The unsubscribe question the server asks at login; the answer reaches the server and the login goes on. */
    @Test
    public void unsubscribeQuestionSendsTheAnswerAndContinuesTheLogin() throws Exception {
        JsonObject anna = user("anna@example.com");
        // Setting this text on the user makes the stub include the question in its login reply.
        anna.addProperty("unsubscribeEmailPopupText", "Do you want our newsletter?");
        LoginActivity login = openLogin();
        type(login.getWindow().getDecorView(), R.id.loginUsernameEditText, "anna@example.com");
        type(login.getWindow().getDecorView(), R.id.loginPasswordEditText, "secret1");
        login.findViewById(R.id.loginButton).performClick();

        AppSession.await("the question", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && dialogShows(d, "Do you want our newsletter?");
        });
        android.app.AlertDialog question = (android.app.AlertDialog) shownDialog();
        // The test clicks the negative button and expects "YES" on the server, so the negative
        // button is the one that agrees to unsubscribe.
        question.getButton(Dialog.BUTTON_NEGATIVE).performClick();

        AppSession.await("the answer on the server", () -> anna.has("unsubscribeEmail"));
        // The answer is written onto the stored user object, which is what the await above polls.
        assertEquals("YES", anna.get("unsubscribeEmail").getAsString());
        assertFalse(question.isShowing());
        // After answering, the dialog closes and the login goes on to the team selection dialog.
        assertNotNull("the login did not go on to the team list",
                login.getSupportFragmentManager().findFragmentByTag(LoginActivity.SELECT_TEAM_DIALOG_TAG));
    }

    /** A login sets up the session: map secrets, global map settings, unread conversations and the push token. */
    @Test
    public void loginFetchesTheSessionDataAndStoresIt() throws Exception {
        JsonObject conversation = new JsonObject();
        // A conversation with participant id 11 is seeded. The token check at the end reads user
        // 11, and the unread count is expected to reach exactly 1.
        conversation.addProperty("id", 777);
        JsonArray participants = new JsonArray();
        JsonObject anna = new JsonObject();
        anna.addProperty("id", 11);
        participants.add(anna);
        conversation.add("participants", participants);
        synchronized (session.server) {
            stored("conversations").put(777L, conversation);
        }

        session.logIn("anna@example.com", "secret1", "North Ridge Hunters");

        // Each piece of session data arrives on its own after the login, so each is awaited
        // separately instead of being asserted at once.
        AppSession.await("the secrets", () -> SecureTokenStore.INSTANCE.getString2("MAPBOX_ACCESS_TOKEN", null) != null);
        assertEquals("stub-mapbox-token", SecureTokenStore.INSTANCE.getString2("MAPBOX_ACCESS_TOKEN", null));
        AppSession.await("the unread conversations", () -> com.application.hunting.firebase.messaging.MessageCounters.getInstance().getUnreadConversationCount() == 1);
        AppSession.await("the global map settings in Room", () -> {
            // Reads the Room table directly through its open helper. A first row with an update
            // time above zero shows the global settings were saved.
            android.database.Cursor c = EHRoomDB.getInstance().getOpenHelper().getReadableDatabase()
                    .query("SELECT hereCopyrightsUpdateTime FROM GlobalMapSettings");
            try {
                return c.moveToFirst() && c.getLong(0) > 0;
            } finally {
                // Closed in finally, so every poll releases its cursor even when the read throws.
                c.close();
            }
        });

        // The push service hands the phone a new token, which the app registers on the server.
        playServicesPresent();
        // onNewToken is called directly, as the push service would call it. Play services are
        // faked as installed just before, so the app's availability check can pass.
        Robolectric.setupService(EasyhuntMessagingService.class).onNewToken("push-token-2");
        // The stub's users are keyed by id; the new token must end up on user 11.
        AppSession.await("the token on the server", () -> new com.google.gson.JsonPrimitive("push-token-2")
                .equals(session.server.kind("users").get(11L).get("fcmToken")));
    }

    /**
     * The host's part: Play services and the Play Store count as installed, signed with the
     * certificate the Play services library checks for.
     */
    private static void playServicesPresent() throws Exception {
        // Reads the first certificate held in a library-internal static array and wraps its bytes
        // as a Signature. Both faked packages carry that same signature.
        Field certs = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        java.lang.reflect.Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        certs.setAccessible(true);
        bytes.setAccessible(true);
        Signature google = new Signature((byte[]) bytes.invoke(((Object[]) certs.get(null))[0]));
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // The version code is the library's own constant, so the installed services are not
            // reported as older than the library needs.
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // The application info is marked enabled; GoogleApiAvailability reports a disabled
            // Play services package as unavailable.
            info.applicationInfo.enabled = true;
            shadowOf(EasyhuntApp.appContext.getPackageManager()).installPackage(info);
        }
    }

    /** The login screen's help, guest-code info, forgotten-credentials link and support form. */
    @Test
    public void loginScreenExtrasOpenHelpInfoLinkAndSupport() throws Exception {
        // On this screen's first open the help dialog appears by itself. It is dismissed, and a
        // second screen opened afterwards finds none, so the automatic help shows only once.
        LoginActivity login = openLogin();

        // The first start of this version opens the help by itself, once; the info button opens it again.
        idle();
        ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("fragment_info_dialog")).dismiss();
        idle();
        assertNull(openLogin().getSupportFragmentManager().findFragmentByTag("fragment_info_dialog"));
        // The info button reopens the help, and its close button removes the fragment entirely.
        login.findViewById(R.id.infoButton).performClick();
        idle();
        DialogFragment help = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("fragment_info_dialog");
        assertNotNull("the help did not open", help);
        assertTrue(help.getDialog().isShowing());
        help.requireView().findViewById(R.id.close_button).performClick();
        idle();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("fragment_info_dialog"));

        // The guest-code info is a plain dialog rather than a fragment, so it is found through
        // ShadowDialog.
        login.findViewById(R.id.info_guest_code_button).performClick();
        assertTrue(dialogShows(shownDialog(), text(R.string.infobox_guest_code_title1)));
        shownDialog().dismiss();

        login.findViewById(R.id.forgotCredentialsText).performClick();
        // Clicking the link starts an ACTION_VIEW intent at once, so no await is needed. Its URL
        // is the base URL string joined to the login-details path string.
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(text(R.string.easyhunt_base_url) + text(R.string.easyhunt_login_details_path), browser.getDataString());

        login.findViewById(R.id.reportButton).performClick();
        idle();
        DialogFragment support = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag(LoginActivity.SUPPORT_DIALOG_TAG);
        assertNotNull("the support form did not open", support);
        // The support fragment is found by tag, and its dialog contains the connect button.
        assertNotNull(support.getDialog().findViewById(R.id.connect_support_button));
    }

    /** A failed login shows why: wrong credentials, or a server that can't be reached. */
    @Test
    public void failedLoginShowsTheReason() throws Exception {
        LoginActivity login = openLogin();
        type(login.getWindow().getDecorView(), R.id.loginUsernameEditText, "anna@example.com");
        type(login.getWindow().getDecorView(), R.id.loginPasswordEditText, "wrong");
        // The stub rejects the password "wrong". The screen shows the wrong-password dialog, keeps
        // no progress dialog and stores no user.
        login.findViewById(R.id.loginButton).performClick();
        AppSession.await("the error", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof android.app.AlertDialog && d.isShowing() && dialogShows(d, text(R.string.error_wrong_password_title));
        });
        assertTrue(dialogShows(shownDialog(), text(R.string.error_wrong_password_message)));
        assertNull("the progress dialog stays", login.progressDialog);
        assertNull(Prefs.getLoggedUser());
        shownDialog().dismiss();

        serverUnreachable();
        // The same filled-in form, sent again to a closed port. The title is the network error and
        // the message is the offline-user text.
        login.findViewById(R.id.loginButton).performClick();
        AppSession.await("the network error", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof android.app.AlertDialog && d.isShowing() && dialogShows(d, text(R.string.error_network_title));
        });
        assertTrue(dialogShows(shownDialog(), text(R.string.error_offline_user_message)));
    }

    /** Forms show the server's reason when it refuses: a taken sign-up address, a wrong old password. */
    @Test
    public void refusedFormsShowTheServersReason() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.loginActivitySignupButton).performClick();
        idle();
        SignUpFragment signUp = (SignUpFragment) login.getSupportFragmentManager().findFragmentByTag(SignUpFragment.class.getName());
        signUp.firstNameEditText.setText("Erik");
        signUp.lastNameEditText.setText("Lund");
        signUp.emailEditText.setText("erik@example.com");
        signUp.passwordEditText.setText("longenough");
        signUp.binding.approveCheckBox.setChecked(true);
        // The stub refuses this sign-up with the reason "User exists". The dialog shows it after a
        // blank line following the generic message.
        signUp.bottomSendButton.performClick();
        AppSession.await("the sign-up error", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && dialogShows(d, text(R.string.error_generic_title));
        });
        assertTrue(dialogShows(shownDialog(), text(R.string.error_generic_message) + "\n\nUser exists"));
        assertNull(login.progressDialog);
        // After a refusal the form stays open, so the user can correct it.
        assertNotNull("the form closed", login.getSupportFragmentManager().findFragmentByTag(SignUpFragment.class.getName()));
        shownDialog().dismiss();
        // Back closes the sign-up form and returns to the login fields for the second half.
        login.onBackPressed();
        idle();

        // Now the login asks for a new password. A wrong old password makes the server refuse with
        // "Wrong password", shown under the failure title.
        user("anna@example.com").addProperty("needChangePassword", true);
        type(login.getWindow().getDecorView(), R.id.loginUsernameEditText, "anna@example.com");
        type(login.getWindow().getDecorView(), R.id.loginPasswordEditText, "secret1");
        login.findViewById(R.id.loginButton).performClick();
        AppSession.await("the password form", () -> login.getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.TAG) != null);
        idle();
        ChangePasswordFragment form = (ChangePasswordFragment) login.getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.TAG);
        form.oldPasswordEditText.setText("not-secret1");
        form.newPasswordEditText.setText("brandnew99");
        form.confirmPasswordEditText.setText("brandnew99");
        form.sendButton.performClick();
        AppSession.await("the password error", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && dialogShows(d, "Wrong password");
        });
        assertTrue(dialogShows(shownDialog(), text(R.string.error_change_password_failed_title)));
        assertEquals("secret1", user("anna@example.com").get("password").getAsString());
        // The stored password is unchanged, and the loading layout is hidden again after the
        // error.
        assertEquals(View.GONE, login.findViewById(R.id.loading_layout).getVisibility());
    }

    /** The rate prompt waits for fifteen launches of the login screen after a week of use. */
    @Test
    public void ratePromptWaitsForFifteenLaunchesAfterAWeek() throws Exception {
        // The rate library keeps the context of its first caller in a static field, which may be an
        // earlier test's app; a freshly started app has none.
        java.lang.reflect.Field singleton = hotchemi.android.rate.AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // With the field reset, the rate library picks up this test's app context and preferences
        // on first use.
        singleton.set(null, null);
        // Installed eight days ago and launched thirteen times (the rate library's own store).
        EasyhuntApp.appContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 8L * 24 * 3600 * 1000)
                .putInt("android_rate_launch_times", 13).commit();
        String title = text(R.string.dialog_rate_title);

        session.logInAndOpen(FeedActivity.class);
        // Each logInAndOpen counts one launch. Thirteen stored plus one makes 14, which is below
        // fifteen, so there is no prompt.
        assertFalse("asked at the 14th launch", rateDialogShown(title));

        session.logInAndOpen(FeedActivity.class);
        // The next launch makes 15. The install date is eight days back, more than a week, so the
        // prompt shows.
        assertTrue("not asked at the 15th launch", rateDialogShown(title));
    }

    /** A login typed in while offline that can't reach the server goes on with the cached teams. */
    @Test
    public void offlineFailedLoginFallsBackToTheCachedTeams() throws Exception {
        session.logIn("anna@example.com", "secret1", "North Ridge Hunters");
        // Without a stored password, the offline screen can't log in by itself and waits for the
        // typed login.
        SecureTokenStore.INSTANCE.removePref("PASSWORD");
        goOfflineAndRestart();
        serverUnreachable();

        LoginActivity login = openLogin();
        type(login.getWindow().getDecorView(), R.id.loginUsernameEditText, "anna@example.com");
        type(login.getWindow().getDecorView(), R.id.loginPasswordEditText, "secret1");
        // With no network and a closed port the typed login can't reach the server. The test
        // expects it to fall back to the cached team list instead of showing the network error.
        login.findViewById(R.id.loginButton).performClick();

        AppSession.await("the cached team list", () -> login.getSupportFragmentManager().findFragmentByTag(LoginActivity.SELECT_TEAM_DIALOG_TAG) != null);
        // Only the latest dialog is checked for the network error.
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse("an error is shown instead", latest instanceof android.app.AlertDialog && latest.isShowing()
                && dialogShows(latest, text(R.string.error_network_title)));
    }
}
