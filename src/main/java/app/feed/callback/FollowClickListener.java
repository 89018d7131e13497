package app.feed.callback;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHFeedUser;

import feedevents.FollowRequestPendingEvent;
import app.feed.holder.ProfileBox;
import app.feed.holder.ProfileRef;

/**
 * Handles clicks depending on the following state of a feed user.
 *
 */
public final class FollowClickListener implements View.OnClickListener {
	public final EHFeedUser user;

	/**
	 * Constructor.
	 * 
	 * @param user the user
	 */
	public FollowClickListener(final EHFeedUser user) {
		this.user = user;
	}

	@Override
	public void onClick(final View v) {
		// Each following state posts a different event. NEW and BLOCKED both post
		// FollowRequestPendingEvent; any other state does nothing.
		switch (user.getEnumFollowingState()) {
		case FOLLOW:
			EasyhuntApp.eventBus.post(new ProfileRef(user));
			break;
		case UNFOLLOW:
			EasyhuntApp.eventBus.post(new ProfileBox(user));
			break;
		case NEW:
		case BLOCKED:
			EasyhuntApp.eventBus.post(new FollowRequestPendingEvent());
			break;
		default:
			break;
		}
	}
}
