package app.feed.callback;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHFeedUser;

import feedevents.ShowFollowingEvent;

/**
 * An {@link View.OnClickListener} that posts a profile event for a feed user when logged in.
 * 
 */
public final class ProfileSecondaryClickListener implements View.OnClickListener {
	public final FeedProfileHeaderDataBinder gate;
	public final EHFeedUser user;

	/**
	 * Constructor.
	 * 
	 * @param gate the data binder for a feed profile header
	 * @param user   the feed user
	 */
	public ProfileSecondaryClickListener(final FeedProfileHeaderDataBinder gate, final EHFeedUser user) {
		this.gate = gate;
		this.user = user;
	}

	@Override
	public void onClick(final View v) {
		// Clicks do nothing unless the gate reports a logged-in user; otherwise this posts a
		// ShowFollowingEvent for the user given at construction, which opens the list in the feed screen.
		if (gate.isLoggedIn()) {
			EasyhuntApp.eventBus.post(new ShowFollowingEvent(user));
		}
	}
}
