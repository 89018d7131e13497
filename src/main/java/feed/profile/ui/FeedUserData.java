package feed.profile.ui;

import app.feed.FeedData;
import app.feed.FeedState;

import com.application.hunting.dao.EHFeedUser;

/**
 * Feed data together with the feed user it belongs to.
 */
public final class FeedUserData extends FeedState
{
	public EHFeedUser user;
	
	public FeedUserData(final FeedData data)
	{
		super(data.entries);
		// Carries the paging flag over; user stays null until it is assigned.
		this.hasMoreEntries = data.hasMoreEntries;
	}
}
