/*
 * Carries an invitation id and a comment; the inherited answer stays null.
 */
package app.calendar.requests;

public final class InvitationCommentEvent extends InvitationResponse {
    public InvitationCommentEvent(Long invitationId, String comment) {
        super(invitationId, comment);
    }
}
