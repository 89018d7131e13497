/*
 * Plain holder for the invite form's input: the email address to invite and the role the new
 * member is given.
 */
package app.team.ui;

import com.application.hunting.network.model.feed.NewMember;

public final class InviteRequest {

    /**
     * Email to invite to team
     */
    public String email;

    /**
     * User role
     */
    public NewMember.UserRole role;

    public InviteRequest(String email, NewMember.UserRole role) {
        super();
        this.email = email;
        this.role = role;
    }
}
