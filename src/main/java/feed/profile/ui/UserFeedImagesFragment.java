/*
 * Profile feed images fragment that builds a UserFeedImagesPresenter for the user id in its
 * arguments. Through that presenter, cast to ProfileEventView, it picks the empty-state texts and
 * the empty layout for an own or another user's profile.
 */
package feed.profile.ui;

import androidx.core.util.Pair;

import android.os.Bundle;

import app.feed.FeedImagesView;

import com.application.hunting.R;
import com.application.hunting.feed.FeedImagesFragment;
import com.application.hunting.feed.profile.UserFeedImagesPresenter;

public class UserFeedImagesFragment extends FeedImagesFragment
{
	@Override
	public final FeedImagesView createPresenter()
	{
		final Bundle bundle = getArgumentsOrCreate();
		// A missing FEED_USER_ID_ARG key makes Bundle.getLong return 0, so the presenter is then
		// created for user id 0.
		final long userId = bundle.getLong("FEED_USER_ID_ARG");
		
		return new UserFeedImagesPresenter(userId);
	}
	
	@Override
	public final Pair<String, String> getEmptyStateText()
	{
		final String title;
		final String subtitle;
		
		// Logged-in users get the network-error texts; only when not logged in are the no-posts
		// texts shown, with the subtitle chosen by isOwnFeed.
		if (isLoggedIn())
		{
			title = resourceProvider.getString(R.string.error_network_title);
			subtitle = resourceProvider.getString(R.string.text_content_could_not_be_updated);
		}
		else
		{
			// Both this cast and the one in getEmptyViewId require the presenter field to
			// implement ProfileEventView.
			final ProfileEventView presenter = (ProfileEventView) this.presenter;
			
			title = resourceProvider.getString(R.string.feed_no_posts_title);
			subtitle = presenter.isOwnFeed()
					? resourceProvider.getString(R.string.feed_no_posts_own_profile_subtitle)
					: resourceProvider.getString(R.string.feed_no_posts_other_profile_subtitle);
		}
		
		return new Pair<>(title, subtitle);
	}
	
	@Override
	public final int getEmptyViewId()
	{
		final ProfileEventView presenter = (ProfileEventView) this.presenter;
		
		return presenter.isOwnFeed()
				? R.layout.feed_profile_my_empty_view
				: R.layout.feed_profile_other_empty_view;
	}
}
