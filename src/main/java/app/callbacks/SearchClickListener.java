/*
 * Shows the feed's search fragment under FeedActivity.searchFragmentTag. It reuses the instance
 * the fragment manager already holds under that tag and creates a new SearchFragment only when
 * none is found.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.activities.FeedActivity;
import com.application.hunting.feed.search.SearchFragment;

public final class SearchClickListener implements View.OnClickListener {

    public final FeedActivity activity;

    public SearchClickListener(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(FeedActivity.searchFragmentTag);
        if (fragment == null) {
            fragment = new SearchFragment();
        }
        activity.showFragment(fragment, FeedActivity.searchFragmentTag, false);
    }
}
