/*
 * Completes a username and password login. On success it first clears the stored auth token.
 * Unless the request was canceled, it then saves the login response with the request's
 * credentials, sets the message counters from the response and passes the response to the
 * callback. On failure it stores loginMethod through SecureTokenStore and sends the error to
 * handleFailure with false.
 */
package api.callback;

import app.model.LoginRequest;
import app.prefs.Prefs;
import app.prefs.SecureTokenStore;

import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.network.model.UsernameAndPasswordLogin;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class LoginCallback implements Callback<UsernameAndPasswordLogin.Response> {
    public final EasyhuntRepository service;
    public final EasyhuntRepository.ResultCallback<UsernameAndPasswordLogin.Response> callback;
    public final LoginRequest body;
    public final int loginTypeCode;
    public final String loginMethod;

    public LoginCallback(EasyhuntRepository service, final EasyhuntRepository.ResultCallback<UsernameAndPasswordLogin.Response> callback, final LoginRequest body, final String loginMethod) {
        this.service = service;
        this.callback = callback;
        this.body = body;
        // loginTypeCode is fixed at 0 for every instance and is passed on to saveLoginResponse.
        this.loginTypeCode = 0;
        this.loginMethod = loginMethod;
    }

    @Override
    public void success(UsernameAndPasswordLogin.Response loginResponse, Response r) {
        // The token is cleared before the cancel check, so it is gone even when a canceled login
        // returns early.
        Prefs.clearAuthToken();

        if (EasyhuntRepository.isCanceled(service, callback)) return;

        String username = body.getUsername(),
               password = body.getPassword();
        EasyhuntRepository.saveLoginResponse(service, loginTypeCode, username, password, loginResponse, r);

        loginResponse.getMsgCounters().toString();

        MessageCounters.initInstance(false).
            setMsgCounters(loginResponse.getMsgCounters());

        r.getStatus();

        EasyhuntRepository.ResultCallback cb = callback;
        if (cb != null) {
            cb.onSuccess(loginResponse);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        SecureTokenStore.INSTANCE.saveXAuthToken(loginMethod);
        error.toString();
        service.handleFailure(callback, error, false);
    }
}
