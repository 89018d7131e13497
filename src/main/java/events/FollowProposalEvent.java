package events;

/**
 * Carries the id of a user who proposed to follow; the dialog is shown on the next followers query.
 */
public final class FollowProposalEvent {
    public long userId;

    public FollowProposalEvent(long userId) {
        this.userId = userId;
    }
}
