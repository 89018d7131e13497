/*
 * Holds a user's email, names, device id and language, fixed at construction because the class has
 * no setters. deviceId and lang have no getters and appear only in toString.
 */
package app.profile;

public final class UserProfile {
    private String email;
    private String firstName;
    private String lastName;
    private String deviceId;
    private String lang;

    public UserProfile(String email, String firstName, String lastName, String deviceId, String lang) {
        this.email      = email;
        this.firstName  = firstName;
        this.lastName   = lastName;
        this.deviceId   = deviceId;
        this.lang       = lang;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    @Override
    public final String toString() {
        // String.format prints any null field as the text null rather than throwing.
        return String.format("email: %s | firstName: %s | lastName: %s | deviceId: %s | lang: %s",
                this.email, this.firstName, this.lastName, this.deviceId, this.lang);
    }
}
