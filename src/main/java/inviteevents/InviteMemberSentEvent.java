package inviteevents;

/**
 * Posted once an invitation was sent.
 */
public final class InviteMemberSentEvent {
}
