/*
 * Request callback that shows the stored report fragment in the feed activity once the request
 * ends, whether it succeeded or failed.
 */
package app.callbacks;

import com.application.hunting.activities.FeedActivity;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportInfoFragment2;

import api.callback.EasyhuntRepository;
import retrofit.client.Response;
import io.reactivex.disposables.Disposable;

public final class FeedDetailCallback implements EasyhuntRepository.ResultCallback<Response> {
    public final FeedActivity feedActivity;
    public final HuntingReportInfoFragment2 reportFragment;

    public FeedDetailCallback(final FeedActivity feedActivity, final HuntingReportInfoFragment2 reportFragment) {
        this.feedActivity = feedActivity;
        this.reportFragment = reportFragment;
    }

    /**
     * The response is not read; success and error make the same showFragment call with the
     * fragment's TAG and true.
     */
    @Override public final void onSuccess(final Response result) {
        feedActivity.showFragment(reportFragment, HuntingReportInfoFragment2.TAG, true);
    }

    @Override public final void onError(final EHAPIError error) {
        feedActivity.showFragment(reportFragment, HuntingReportInfoFragment2.TAG, true);
    }

    /**
     * Never reports itself canceled.
     */
    @Override public final boolean isCanceled() {
        return false;
    }

    /**
     * The disposable is dropped, so this callback keeps no handle to dispose the request.
     */
    @Override public final void setDisposable(final Disposable d) {
    }
}
