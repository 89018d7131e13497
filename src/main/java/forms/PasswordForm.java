package forms;

/**
 * Body of the password change: the current password, the new one and its confirmation, as typed.
 */
public final class PasswordForm {
    private final String oldPassword;
    private final String newPassword;
    private final String confirmPassword;

    public PasswordForm(String oldPassword, String newPassword, String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }
}
