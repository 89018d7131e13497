package lynx.listeners;

import android.widget.AbsListView;

import com.github.pedrovgs.lynx.LynxView;

import r6.LynxPresenter;

/**
 * Class used to implement some scrolling features to the Lynx console.
 * When the last visible item is close to the end of the list, the list keeps scrolling to the end
 * as new lines are added; otherwise the automatic scrolling is disabled.
 *
 */
public final class LynxScrollListener implements AbsListView.OnScrollListener {

    private static final int END_OF_LIST_DIFF = 3;
    public final LynxView lynxView;

    public LynxScrollListener(LynxView lynxView) {
        this.lynxView = lynxView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Any gap other than exactly one from the stored position counts as a change, and the
        // stored position then moves to firstVisibleItem.
        boolean scrolledDueToAnyLineAdded = lynxView.i - firstVisibleItem != 1;

        if (scrolledDueToAnyLineAdded) {
            lynxView.i = firstVisibleItem;
        }

        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        LynxPresenter lynxPresenter = lynxView.b;

        // Auto-scroll stays on while fewer than three items follow the last visible one. With 100
        // items and 98 reached, 2 remain and mode 2 (always scroll) is set. At 97, 3 remain and
        // mode 0 turns it off.
        if (lynxPresenter.c.b.size() - lastVisibleItem >= END_OF_LIST_DIFF) {
            ((LynxView) lynxPresenter.b).d.setTranscriptMode(0);
        } else {
            ((LynxView) lynxPresenter.b).d.setTranscriptMode(2);
        }
    }
}
