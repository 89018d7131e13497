/*
 * Request body for changing a feed's description, follower visibility and team.
 */
package feed;

public final class FeedUpdateRequest {

    public long id;
    public String description;
    public Boolean availableForFollowers;
    public Long teamId;

    public FeedUpdateRequest(long feedId, String description, Boolean availableForFollowers, Long teamId) {
        this.id = feedId;
        this.description = description;
        this.availableForFollowers = availableForFollowers;
        // A team id of 0 is stored as null, like a missing one. The null check runs first, so
        // unboxing never throws.
        this.teamId = teamId == null || teamId == 0 ? null : teamId;
    }
}
