package signup;

/**
 * Posted once signing up succeeded; carries the email the confirmation went to.
 */
public final class SignupConfirmationEvent {
    public String email;

    public SignupConfirmationEvent(String email) {
        this.email = email;
    }
}
