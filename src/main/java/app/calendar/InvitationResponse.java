/*
 * Bundles a reply to a calendar invitation: the event and invitation ids, the chosen answer and a
 * free-text comment.
 */
package app.calendar;

import com.application.hunting.dao.EHCalendarInvitation;

public final class InvitationResponse {

    private Long eventId;

    private Long invitationId;

    private String answer;

    private String comment;

    public InvitationResponse(
            Long eventId,
            Long invitationId,
            EHCalendarInvitation.InvitationAnswer invitationAnswer,
            String comment
    ) {
        this.eventId = eventId;
        this.invitationId = invitationId;
        // The answer is stored in its string form, so a null invitationAnswer throws
        // NullPointerException here.
        this.answer = invitationAnswer.asString();
        this.comment = comment;
    }
}
