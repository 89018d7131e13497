package callbacks;

import com.application.hunting.R;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportInfoPresenter;

import api.callback.EasyhuntRepository;

import retrofit.client.Response;

/**
 * Answer to deleting a comment of the report's feed entry. On success the entry is fetched again,
 * so the comment rows lose the deleted one; a failure hides the loading state and shows a message.
 */
public final class CommentDeleteCallback extends EasyhuntRepository.CancelableCallback<Response> {
    public final HuntingReportInfoPresenter presenter;

    public CommentDeleteCallback(final HuntingReportInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Response response) {
        presenter.hideLoading();
        presenter.fetchFeedEntry();
    }

    @Override
    public final void onError(final EHAPIError error) {
        presenter.hideLoading();
        presenter.showMessage(R.string.feed_delete_comment_failed_message);
    }
}
