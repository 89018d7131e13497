/*
 * Result callback for adding a comment to a hunting report's feed. A failure shows a message
 * through the presenter, and a success clears the comment box and reloads the feed entry.
 */
package w5;

import com.application.hunting.R;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportInfoPresenter;

import api.callback.EasyhuntRepository;
import io.reactivex.disposables.Disposable;
import feed.Feed;

public final class HuntingReportInfoAddCallback implements EasyhuntRepository.ResultCallback<Feed> {
	public final HuntingReportInfoPresenter presenter;

	@Override
	public final void onError(EHAPIError error) {
		this.presenter.showMessage(R.string.feed_add_comment_failed_message);
	}

	@Override
	public final void onSuccess(Feed feed) {
		// Clearing the input needs an attached view, but the reload on the next line runs either
		// way.
		if (this.presenter.isViewAttached()) this.presenter.view.clearCommentInput();
		this.presenter.fetchFeedEntry();
	}

	public HuntingReportInfoAddCallback(final HuntingReportInfoPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final boolean isCanceled() {
		// It is never treated as canceled, and setDisposable keeps nothing.
		return false;
	}

	@Override
	public final void setDisposable(Disposable disposable) {
	}
}
