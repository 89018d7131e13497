/*
 * Request callback that puts the stored report fragment on the feed activity's screen as soon as
 * the request finishes, with either outcome.
 */
package app.callbacks;

import com.application.hunting.activities.FeedActivity;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportInfoFragment;

import api.callback.EasyhuntRepository;
import retrofit.client.Response;
import io.reactivex.disposables.Disposable;

public final class FeedReportCallback implements EasyhuntRepository.ResultCallback<Response> {
    public final FeedActivity feedActivity;
    public final HuntingReportInfoFragment reportFragment;

    public FeedReportCallback(final FeedActivity feedActivity, final HuntingReportInfoFragment reportFragment) {
        this.feedActivity = feedActivity;
        this.reportFragment = reportFragment;
    }

    /**
     * The response body is ignored; both outcomes call showFragment with CLASS_NAME as the tag and
     * true.
     */
    @Override public final void onSuccess(final Response result) {
        feedActivity.showFragment(reportFragment, HuntingReportInfoFragment.CLASS_NAME, true);
    }

    @Override public final void onError(final EHAPIError error) {
        feedActivity.showFragment(reportFragment, HuntingReportInfoFragment.CLASS_NAME, true);
    }

    /**
     * Never reports itself canceled.
     */
    @Override public final boolean isCanceled() {
        return false;
    }

    /**
     * The given disposable is not stored, so nothing here can dispose the request.
     */
    @Override public final void setDisposable(final Disposable disposable) {
    }
}
