/*
 * Click handler that opens the login-details web page in whatever app handles a view intent.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.application.hunting.R;
import com.application.hunting.activities.LoginActivity;

public final class LoginDetailsLinkListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public LoginDetailsLinkListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override public final void onClick(final View view) {
        // The URL is the base URL string resource followed directly by the login-details path
        // resource, with no separator added between them.
        final String urlStr = loginActivity.getString(R.string.easyhunt_base_url) + loginActivity.getString(R.string.easyhunt_login_details_path);
        final Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
        // If no app can handle the intent, ActivityNotFoundException is swallowed and the click
        // does nothing.
        try {
            loginActivity.startActivity(urlIntent);
        } catch (ActivityNotFoundException e) {
            // Ignore this exception.
        }
    }
}
