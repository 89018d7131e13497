/*
 * Logs in through EHLoginManager, the app's repository and a Retrofit client built by RestClient,
 * against an EasyhuntStubServer started from its default seed. The setup clears the manager
 * singleton and points the repository's api at the server's actual port. RecordingCallback keeps
 * what the manager reports, and awaitAnswer runs the main looper until a success or a failure has
 * arrived. One test checks the token, the stored username and the logged-in state after a correct
 * login; the other checks the error type and status after a wrong password.
 */
package com.application.hunting.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.RestClient;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.EHAPIErrorType;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.stubserver.EasyhuntStubServer;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.Prefs;
import app.prefs.SecureTokenStore;

/**
 * Logs in through the app's login manager, repository and Retrofit client against the stub
 * server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class EHLoginManagerTest {

    private EasyhuntStubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts logged out, with a manager of its own application.
        if (EHLoginManager.instance != null) {
            EHLoginManager.instance.networkMonitor.stop();
            EHLoginManager.instance = null;
        }
        // Port 0 asks for any free port, and the port taken is read back through port() below.
        server = EasyhuntStubServer.start(0, Paths.get(EasyhuntStubServer.DEFAULT_SEED));
        // The app's own client, pointed at the port the stub server got.
        EasyhuntApp.repository.api = RestClient.create("http://127.0.0.1:" + server.port() + "/api");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Records what the login screen would hear. */
    static final class RecordingCallback implements EHLoginManager.LoginCallback {
        /**
         * Set by onLoginStarted so a test can check that the start was reported before the answer.
         */
        boolean started;
        UsernameAndPasswordLogin.Response response;
        EHAPIError error;

        @Override
        public void onLoginStarted() {
            started = true;
        }

        @Override
        public void onLoginSucceeded(UsernameAndPasswordLogin.Response loginResponse) {
            response = loginResponse;
        }

        @Override
        public void onLoginFailed(EHAPIError error, String errorTitle, String errorMessage) {
            this.error = error;
        }

        /**
         * Offline acceptance is ignored; done counts only a success or a failure.
         */
        @Override
        public void onOfflineAccepted() {
        }

        /**
         * Either field set means the login ended; both remain null while it is still in flight.
         */
        boolean done() {
            return response != null || error != null;
        }
    }

    /**
     * The answer reaches the callback only once the main looper is idled, so the loop idles it and
     * sleeps 20 ms between checks for up to 15000 ms, then asserts that an answer came.
     */
    private static void awaitAnswer(RecordingCallback callback) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!callback.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer from the stub server", callback.done());
    }

    @Test
    public void loginWithCredentialsStoresTheServersToken() throws Exception {
        EHLoginManager manager = EHLoginManager.getInstance();
        RecordingCallback callback = new RecordingCallback();

        manager.loginWithCredentials("anna@example.com", "secret1", callback);
        awaitAnswer(callback);

        assertTrue(callback.started);
        assertNull(callback.error);
        assertEquals("anna@example.com", callback.response.getUsername());
        // The token is read back from SecureTokenStore under the X-Auth key constant, where the
        // login stored the server's token.
        String token = SecureTokenStore.INSTANCE.getString2(SecureTokenStore.SYM_X_AUTH_TOKEN, null);
        assertNotNull(token);
        assertTrue(Prefs.isAuthTokenValid());
        // The username is stored next to the token under the literal key USERNAME.
        assertEquals("anna@example.com", SecureTokenStore.INSTANCE.getString2("USERNAME", null));
        assertTrue(manager.isLoggedIn());
        assertTrue(manager.isOnline());
    }

    @Test
    public void wrongPasswordIsReportedAsInvalidCredentials() throws Exception {
        EHLoginManager manager = EHLoginManager.getInstance();
        RecordingCallback callback = new RecordingCallback();

        manager.loginWithCredentials("anna@example.com", "not-her-password", callback);
        awaitAnswer(callback);

        assertNull(callback.response);
        // A wrong password must come back as the invalid-credentials type with HTTP 401 and leave
        // no valid token and no logged-in state.
        assertEquals(EHAPIErrorType.INVALID_CREDENTIALS_ERROR, callback.error.getErrorType());
        assertEquals(401, callback.error.getStatusCode());
        assertFalse(Prefs.isAuthTokenValid());
        assertFalse(manager.isLoggedIn());
    }
}
