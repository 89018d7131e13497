package app.feed.callback;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHFeedUser;

import feedevents.ShowFollowersEvent;

/**
 * An {@link View.OnClickListener} that posts a profile event for a feed user when logged in.
 * 
 */
public final class ProfileActionClickListener implements View.OnClickListener {
	public final FeedProfileHeaderDataBinder gate;
	public final EHFeedUser user;

	/**
	 * Constructor.
	 * 
	 * @param gate   the data binder for a feed profile header
	 * @param user   the feed user
	 */
	public ProfileActionClickListener(final FeedProfileHeaderDataBinder gate, final EHFeedUser user) {
		this.gate = gate;
		this.user = user;
	}

	@Override
	public void onClick(final View v) {
		// Clicks do nothing unless the gate reports a logged-in user; otherwise this posts a
		// ShowFollowersEvent for the user given at construction, which opens the list in the feed screen.
		if (gate.isLoggedIn()) {
			EasyhuntApp.eventBus.post(new ShowFollowersEvent(user));
		}
	}
}
