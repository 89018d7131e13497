package inviteevents;

/**
 * Opens the invite-member form.
 */
public final class ShowInviteMemberEvent {
}
