package reports;

import com.application.hunting.R;
import com.google.gson.JsonObject;

import java.util.List;

import api.callback.EasyhuntRepository;

import resources.ResourceProvider;

import retrofit.client.Response;

/**
 * What can be reported of one kind of object: the question asked, the reasons offered, and how a
 * report is sent.
 */
public abstract class ReportDataSource {

    /**
     * The reasons offered, in the user's language.
     */
    public abstract List<String> getReasons();

    public abstract String getQuestion();

    /**
     * Title of the report screen.
     */
    public String getTitle() {
        return ResourceProvider.getInstance().getString(R.string.menu_report);
    }

    /**
     * Sends the report of the object with the chosen reason.
     */
    public abstract void sendReport(EasyhuntRepository repository, long objectId, JsonObject body,
            EasyhuntRepository.ResultCallback<Response> callback);

    /**
     * The request body of a report: the chosen reason.
     */
    public static JsonObject createBody(String reason) {
        JsonObject body = new JsonObject();
        body.addProperty("reason", reason);
        return body;
    }
}
