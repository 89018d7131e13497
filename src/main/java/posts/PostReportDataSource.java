package posts;

import com.application.hunting.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import api.callback.EasyhuntRepository;
import reports.ReportDataSource;
import resources.ResourceProvider;
import retrofit.client.Response;

/**
 * Reports of a feed post.
 */
public final class PostReportDataSource extends ReportDataSource {

    @Override
    public List<String> getReasons() {
        ResourceProvider texts = ResourceProvider.getInstance();
        List<String> reasons = new ArrayList<>();
        reasons.add(texts.getString(R.string.report_reason_inappropriate));
        reasons.add(texts.getString(R.string.report_reason_harassment));
        reasons.add(texts.getString(R.string.report_reason_spam));
        reasons.add(texts.getString(R.string.report_reason_other));
        return reasons;
    }

    @Override
    public String getQuestion() {
        return ResourceProvider.getInstance().getString(R.string.report_post_question);
    }

    @Override
    public void sendReport(EasyhuntRepository repository, long feedId, JsonObject body,
            EasyhuntRepository.ResultCallback<Response> callback) {
        repository.api.reportFeed(feedId, body, repository.createCallback(callback));
    }
}
