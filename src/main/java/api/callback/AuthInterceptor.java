/*
 * Sits in the OkHttp chain and decides for each request whether it reaches the network. intercept
 * reads the login state from EHLoginManager and asks isExcludedPath. That method compares the
 * lower-cased request path with excludedPaths, starting at the length of pathPrefix.
 */
package api.callback;

import com.application.hunting.R;
import com.application.hunting.login.EHLoginManager;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import di.AppComponent;
import di.ServiceLocator;

import java.io.IOException;

// While logged out, answers requests with a local offline response instead of calling the server,
// except for the login, guest sign-up, sign-up, team switch and logout paths.
public final class AuthInterceptor implements Interceptor {
    public static final String[] excludedPaths = {"/mlogin".toLowerCase(), "/msignup/temp-guest/".toLowerCase(),
            "/mswitch-team/".toLowerCase(), "/signUp".toLowerCase(), "/logout".toLowerCase()};
    /**
     * Read once, when the class is initialised, from a string resource through the service
     * locator. In this class only its length is used, as the position where matching starts.
     */
    public static final String pathPrefix = ((AppComponent) ServiceLocator.getComponent()).getContext().getString(R.string.easyhunt_mobile_path_prefix);

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request.url().getPath();
        isExcludedPath(request);
        Response response;
        // The synthetic response has status 600, which is outside the standard HTTP ranges. It
        // also has an empty body and carries the original request, and no network call is made for
        // it.
        if (!EHLoginManager.getInstance().getLoginState().isLoggedIn() && !isExcludedPath(request)) {
            request.url().getPath();
            String message = OfflineMessages.MESSAGE;
            Response.Builder builder = new Response.Builder();
            builder.code(600);
            builder.message(OfflineMessages.MESSAGE);
            builder.body(ResponseBody.create(null, ""));
            builder.protocol(Protocol.HTTP_2);
            builder.request(request);
            response = builder.build();
        } else {
            response = chain.proceed(request);
        }
        request.url().getPath();
        return response;
    }

    // The excluded paths are matched right after the mobile path prefix
    public final boolean isExcludedPath(Request request) {
        String requestPath = request.url().getPath().toLowerCase();
        int offset = pathPrefix.length();
        String[] paths = AuthInterceptor.excludedPaths;
        for (String stringToCheck : paths) {
            // startsWith with an offset skips the prefix characters without checking them. For
            // example, with a 10-character prefix, any path whose text from index 10 begins with
            // /logout matches. Both the entries and the path are lower-cased, so "/signUp" matches
            // regardless of case.
            if (requestPath.startsWith(stringToCheck, offset)) {
                return true;
            }
        }
        return false;
    }
}
