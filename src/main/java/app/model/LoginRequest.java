package app.model;

import app.prefs.Prefs;

public final class LoginRequest {

    /**
     * The deviceId.
     */
    private String deviceId;

    /**
     * The language.
     */
    private String language;

    /**
     * The loginMethod.
     */
    private transient int loginMethod;

    /**
     * The username.
     */
    private String username;

    /**
     * The password.
     */
    private String password;

    /**
     * loginWrapper needs at least three elements: [0] username, [1] password, [2] deviceId. A
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public LoginRequest(final String[] loginWrapper) {
        // loginMethod is always 0 here and is transient, so only toString shows it.
        loginMethod = 0;

        // The language is read from Prefs when the request is built, not when it is sent.
        language = Prefs.getAppLanguage();
        username = loginWrapper[0];
        password = loginWrapper[1];
        deviceId = loginWrapper[2];
    }

    /**
     * Returns the password.
     *
     * @return The password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Returns the username.
     *
     * @return The username.
     */
    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return String.format("loginMethod: %s | username: %s | password: %s | deviceId: %s", loginMethod, username, password, deviceId);
    }
}
