package com.application.hunting.login;

import app.prefs.Prefs;

/**
 * The body of a guest sign-up with a guest code: who the guest is, in the app's language.
 */
public final class GuestLoginRequest {
    private String guestCode;
    private String email;
    private String firstName;
    private String lastName;
    private String language;
    private String deviceId;

    public GuestLoginRequest(String guestCode, String email, String firstName, String lastName, String deviceId) {
        this.guestCode = guestCode;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.language = Prefs.getAppLanguage();
        this.deviceId = deviceId;
    }

    public String getGuestCode() {
        return guestCode;
    }

    public String getEmail() {
        return email;
    }
}
