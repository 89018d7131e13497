/*
 * Base payload for invitation replies, holding an id plus either an answer or a comment; each
 * constructor sets one.
 */
package app.calendar.requests;

import com.application.hunting.dao.EHCalendarInvitation;

public class InvitationResponse {
    public Long invitationId;
    public EHCalendarInvitation.InvitationAnswer answer;
    public String comment;

    /**
     * Leaves comment null; only the id and the answer are set.
     */
    public InvitationResponse(Long invitationId, EHCalendarInvitation.InvitationAnswer answer) {
        super();
        this.invitationId = invitationId;
        this.answer = answer;
    }

    /**
     * Leaves answer null; only the id and the comment are set.
     */
    public InvitationResponse(Long invitationId, String comment) {
        super();
        this.invitationId = invitationId;
        this.comment = comment;
    }
}
