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
    /**
     * Fields are final and assigned once in the constructor. The class only holds references and
     * has no behaviour of its own.
     */
    public final TextView forgotCredentialsText;
    public final ImageButton fragmentContainer;
    public final ImageButton infoButton;
    public final ContainerBinding infoGuestCodeButton;
    public final Button loadingLayout;
    public final TextView loginActivitySignupButton;
    public final Button loginAppVersion;
    public final ScrollView loginButton;
    public final EditText loginLayout;
    public final EditText loginLogo;
    public final Button loginPasswordEditText;
    public final ImageButton loginRootView;
    public final LinearLayout loginUsernameEditText;
    public final Button loginViaCode;
    public final CheckBox loginWithGuestCodeButton;

    /**
     * Arguments are positional and several share a type: four Buttons, three ImageButtons and two
     * EditTexts. A swapped pair still compiles, so callers must keep this order.
     */
    public LoginFragmentBinding(RelativeLayout rootView, TextView forgotCredentialsText, ImageButton fragmentContainer, ImageButton infoButton, ContainerBinding infoGuestCodeButton, Button loadingLayout, TextView loginActivitySignupButton, Button loginAppVersion, ScrollView loginButton, EditText loginLayout, EditText loginLogo, Button loginPasswordEditText, ImageButton loginRootView, LinearLayout loginUsernameEditText, Button loginViaCode, CheckBox loginWithGuestCodeButton) {
        this.forgotCredentialsText = forgotCredentialsText;
        this.fragmentContainer = fragmentContainer;
        this.infoButton = infoButton;
        this.infoGuestCodeButton = infoGuestCodeButton;
        this.loadingLayout = loadingLayout;
        this.loginActivitySignupButton = loginActivitySignupButton;
        this.loginAppVersion = loginAppVersion;
        this.loginButton = loginButton;
        this.loginLayout = loginLayout;
        this.loginLogo = loginLogo;
        this.loginPasswordEditText = loginPasswordEditText;
        this.loginRootView = loginRootView;
        this.loginUsernameEditText = loginUsernameEditText;
        this.loginViaCode = loginViaCode;
        this.loginWithGuestCodeButton = loginWithGuestCodeButton;
    }
}
