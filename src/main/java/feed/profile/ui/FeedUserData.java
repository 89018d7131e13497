package feed.profile.ui;

import app.feed.FeedData;

import com.application.hunting.dao.EHFeedUser;

/**
 * Feed data together with the feed user it belongs to.
 */
public final class FeedUserData extends FeedData
{
	public EHFeedUser user;
	
	public FeedUserData(final FeedData data)
	{
		super(data.content);
		// Carries the source extras over; user stays null until it is assigned.
		this.extras = data.extras;
	}
}
