/*
 * Holds an email and a role in private fields set once by the constructor.
 */
package feed;

public final class Invite {

    private String email;
    private String role;

    public Invite(String email, String role) {
        this.email = email;
        this.role = role;
    }
}
