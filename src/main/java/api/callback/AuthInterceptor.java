package api.callback;

import com.application.hunting.R;
import com.application.hunting.login.EHLoginManager;
import com.squareup.okhttp.Protocol;

import di.AppComponent;
import di.ServiceLocator;

import java.io.IOException;
import java.nio.charset.Charset;

// While logged out, answers requests with a local offline response instead of calling the server,
// except for the login, guest sign-up and team switch paths.
public final class AuthInterceptor implements ed.m_2 {
    /**
     * Entries are lower-case and are compared with the lower-cased request path, so case never
     * matters.
     */
    public static final String[] excludedPaths = {"/mlogin".toLowerCase(), "/msignup/temp-guest/".toLowerCase(),
            "/mswitch-team/".toLowerCase()};
    /**
     * Read once when the class loads. Its length sets the offset where an excluded path must
     * start.
     */
    public static final String pathPrefix = ((AppComponent) ServiceLocator.getComponent()).getContext().getString(R.string.easyhunt_mobile_path_prefix);

    @Override
    public final ed.r_2 a(ed.m_2.a_2 chain) throws IOException {
        ed.p_2 request = chain.h();
        request.f().getPath();
        isExcludedPath(request);
        ed.r_2 response;
        // A request goes to the network when the user is logged in or the path is excluded.
        if (!EHLoginManager.getInstance().getLoginState().isLoggedIn() && !isExcludedPath(request)) {
            request.f().getPath();
            String message = OfflineMessages.MESSAGE;
            ed.r_2.a_2 builder = new ed.r_2.a_2();
            // Callers receive status 600 with the offline message instead of reaching the server.
            builder.c = 600;
            builder.d = OfflineMessages.MESSAGE;
            Charset charset = fd.i_2.c;
            cg.g_2 buffer = new cg.g_2();
            n3.l_2.f(charset, "charset");
            buffer.T0("", 0, 0, charset);
            long size = buffer.c;
            builder.g = new ed.s_2(null, size, buffer);
            builder.b = Protocol.HTTP_2;
            // The local response carries the original request.
            builder.a = request;
            response = builder.a();
        } else {
            response = chain.i(request);
        }
        request.f().getPath();
        return response;
    }

    // The excluded paths are matched right after the mobile path prefix
    public final boolean isExcludedPath(ed.p_2 request) {
        String requestPath = request.f().getPath().toLowerCase();
        int offset = pathPrefix.length();
        String[] paths = AuthInterceptor.excludedPaths;
        for (String stringToCheck : paths) {
            // For example, with a four-character prefix, "/api/MLogin" lower-cases to
            // "/api/mlogin", and "/mlogin" is found at offset 4.
            if (requestPath.startsWith(stringToCheck, offset)) {
                return true;
            }
        }
        return false;
    }
}
