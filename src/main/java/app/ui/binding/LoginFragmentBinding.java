/*
 * Holds references to the login screen's views: username and password fields, the login, sign-up
 * and guest-code buttons, the info, report and retry controls, the app version text, the
 * hunting-mode checkbox, a translation-failed layout and the nested loading layout. Here the root
 * view is kept as a field.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** Login screen */
public final class LoginFragmentBinding {
    public final RelativeLayout rootView;
    public final TextView forgotCredentialsText;
    public final ImageButton infoButton;
    public final ImageButton infoGuestCodeButton;
    /**
     * A nested binding whose own rootView is the loading layout.
     */
    public final ContainerBinding loadingLayout;
    public final Button loginActivitySignupButton;
    public final TextView loginAppVersion;
    public final Button loginButton;
    /**
     * The scroll view that contains the login form.
     */
    public final ScrollView loginLayout;
    public final EditText loginPasswordEditText;
    public final EditText loginUsernameEditText;
    public final Button loginWithGuestCodeButton;
    public final ImageButton reportButton;
    public final LinearLayout translationFailedLayout;
    public final Button tryAgainButton;
    public final CheckBox turnOnHuntingModeCheckBox;

    /**
     * Plain assignment with no null checks. The username and password EditTexts share a type, as
     * do the three ImageButton and four Button arguments, so a swapped argument still compiles and
     * binds the wrong view.
     */
    public LoginFragmentBinding(RelativeLayout rootView, TextView forgotCredentialsText, ImageButton infoButton, ImageButton infoGuestCodeButton, ContainerBinding loadingLayout, Button loginActivitySignupButton, TextView loginAppVersion, Button loginButton, ScrollView loginLayout, EditText loginPasswordEditText, EditText loginUsernameEditText, Button loginWithGuestCodeButton, ImageButton reportButton, LinearLayout translationFailedLayout, Button tryAgainButton, CheckBox turnOnHuntingModeCheckBox) {
        this.rootView = rootView;
        this.forgotCredentialsText = forgotCredentialsText;
        this.infoButton = infoButton;
        this.infoGuestCodeButton = infoGuestCodeButton;
        this.loadingLayout = loadingLayout;
        this.loginActivitySignupButton = loginActivitySignupButton;
        this.loginAppVersion = loginAppVersion;
        this.loginButton = loginButton;
        this.loginLayout = loginLayout;
        this.loginPasswordEditText = loginPasswordEditText;
        this.loginUsernameEditText = loginUsernameEditText;
        this.loginWithGuestCodeButton = loginWithGuestCodeButton;
        this.reportButton = reportButton;
        this.translationFailedLayout = translationFailedLayout;
        this.tryAgainButton = tryAgainButton;
        this.turnOnHuntingModeCheckBox = turnOnHuntingModeCheckBox;
    }
}
