/*
 * Plain record linking a user to a feed, with name and creation value.
 */
package feed;

public final class FeedMember {

    public long id;
    public long feedId;
    public long userId;
    public long created;
    public String fullName;
}
