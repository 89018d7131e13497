/*
 * Carries an invitation id and its current answer; the inherited comment stays null.
 */
package app.calendar.requests;

import com.application.hunting.dao.EHCalendarInvitation;

public final class InvitationAnswerUpdate extends InvitationResponse {
    public InvitationAnswerUpdate(Long invitationId, EHCalendarInvitation.InvitationAnswer currentAnswer) {
        super(invitationId, currentAnswer);
    }
}
