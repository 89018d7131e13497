/*
 * Supplies the reasons, the question and the request used when reporting a user, reading every
 * text from ResourceProvider on each call.
 */
package users;

import com.application.hunting.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import api.callback.EasyhuntRepository;
import reports.ReportDataSource;
import resources.ResourceProvider;
import retrofit.client.Response;

/**
 * Reports of a user.
 */
public final class UserReportDataSource extends ReportDataSource {

    @Override
    public List<String> getReasons() {
        ResourceProvider texts = ResourceProvider.getInstance();
        // The reasons are listed in this fixed order, with the other reason last.
        List<String> reasons = new ArrayList<>();
        reasons.add(texts.getString(R.string.report_reason_fake_profile));
        reasons.add(texts.getString(R.string.report_reason_harassment));
        reasons.add(texts.getString(R.string.report_reason_inappropriate));
        reasons.add(texts.getString(R.string.report_reason_spam));
        reasons.add(texts.getString(R.string.report_reason_other));
        return reasons;
    }

    @Override
    public String getQuestion() {
        return ResourceProvider.getInstance().getString(R.string.report_user_question);
    }

    @Override
    public void sendReport(EasyhuntRepository repository, long userId, JsonObject body,
            EasyhuntRepository.ResultCallback<Response> callback) {
        // The request goes to the user report call with the user's id and the body as given;
        // createCallback wraps the caller's callback for that request.
        repository.api.reportUser(userId, body, repository.createCallback(callback));
    }
}
