/*
 * Carries an invitation id and the chosen answer; the comment inherited from InvitationResponse
 * stays null.
 */
package app.calendar.requests;

import com.application.hunting.dao.EHCalendarInvitation;

public final class AnswerInvitationEvent extends InvitationResponse {
    public AnswerInvitationEvent(Long invitationId, EHCalendarInvitation.InvitationAnswer answer) {
        super(invitationId, answer);
    }
}
