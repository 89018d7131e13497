package app.feed;

import com.application.hunting.feed.FeedStream;
import com.google.android.material.tabs.TabLayout;

import app.ui.grid.TabSelectionHelper;

/**
 * Ties the stream tabs of the profile header to the presenter: tab positions are FeedStream
 * positions, and picking a tab selects that stream.
 */
public final class FeedTabsController extends TabSelectionHelper {
    public final FeedPresenter presenter;

    public FeedTabsController(final TabLayout tabLayout, final FeedPresenter presenter) {
        super(tabLayout, FeedStream.getDefault().getPosition());
        if (presenter == null) {
            throw new IllegalArgumentException("Argument 'presenter' cannot be null");
        }
        this.presenter = presenter;
    }

    /**
     * Selects the tab of the presenter's current stream; without one the default stream's tab.
     */
    public void setup() {
        final FeedStream stream = presenter.getStream();
        selectTab((stream != null ? stream : FeedStream.getDefault()).getPosition());
        refreshTabStates();
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        final FeedStream stream = FeedStream.fromPosition(tab.getPosition());
        // Selecting the tab of the stream already shown does not reload it.
        if (stream != presenter.getStream()) {
            presenter.selectStream(stream);
        }
    }
}
