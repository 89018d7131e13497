/*
 * Edit-user contract that also receives current and other feed profile holders through main-thread
 * event methods.
 */
package app.team.ui;

import app.feed.holder.CurrentFeedProfileHolder;
import app.feed.holder.FeedProfileHolder;
import app.ui.common.EditUserContract;

public interface TeamEventListener extends EditUserContract {

    void onEventMainThread(CurrentFeedProfileHolder event);

    void onEventMainThread(FeedProfileHolder event);
}
