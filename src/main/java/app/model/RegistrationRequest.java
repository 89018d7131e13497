/*
 * Carries the fields of a sign-up request, each set once by the constructor.
 */
package app.model;

public final class RegistrationRequest {

    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private String lang;

    /**
     * The language argument is stored in the field named lang, which is also the name toString
     * prints.
     */
    public RegistrationRequest(String email, String password, String firstName, String lastName, String language) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.lang = language;
    }

    @Override
    public String toString() {
        return String.format("email: %s | password: %s | firstName: %s | lastName: %s | lang: %s", email, password, firstName, lastName, lang);
    }
}
