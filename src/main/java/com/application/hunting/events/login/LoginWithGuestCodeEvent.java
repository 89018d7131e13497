/*
 * Holds what a guest enters on the guest-code form. EHLoginManager stores a LogIn under
 * "loginWithGuestCodePref" so the form can fill itself next time; LogIn implements Serializable.
 */
package com.application.hunting.events.login;

import java.io.Serializable;

/**
 * Events of the guest-code login.
 */
public final class LoginWithGuestCodeEvent {

    public static class LogIn implements Serializable {
        private String email;
        private String firstName;
        private String guestCode;
        private String lastName;

        /**
         * Takes the guest code first, unlike the field order, so callers pass (guestCode, email,
         * firstName, lastName).
         */
        public LogIn(String guestCode, String email, String firstName, String lastName) {
            this.guestCode = guestCode;
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getGuestCode() {
            return guestCode;
        }

        public String getLastName() {
            return lastName;
        }

        @Override
        public String toString() {
            // Prints all four fields in constructor order, each labelled and separated by " | "; a
            // null field prints as "null".
            return String
                    .format("guestCode: %s | email: %s | firstName: %s | lastName: %s", new Object[]{this.guestCode,
                            this.email, this.firstName, this.lastName});
        }
    }
}
