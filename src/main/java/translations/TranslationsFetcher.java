package translations;

import android.content.Context;

import com.application.hunting.R;
import com.application.hunting.dao.translation.DaoMaster;
import com.application.hunting.dao.translation.EHTranslation;
import com.application.hunting.network.error.FetchTranslationsError;

import java.util.List;

import app.hunting.query.TranslationStore;
import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;

/**
 * Fetches the translations of the app's texts when the app starts and the device has none yet,
 * stores them in the translation database and tells the login screen: AlreadyFetched, FetchSuccess,
 * or a sticky FetchFailure. The texts are needed before anyone logs in, so the request goes through
 * a client of its own, without the AuthInterceptor that holds back requests while logged out.
 */
public final class TranslationsFetcher implements Callback<List<EHTranslation>> {

    interface TranslationsApi {
        @GET("/translations")
        void fetchTranslations(Callback<List<EHTranslation>> callback);
    }

    private final EventBus bus;

    private TranslationsFetcher(EventBus bus) {
        this.bus = bus;
    }

    public static void start(Context context, EventBus bus) {
        if (!TranslationStore.isTranslationTableEmpty()) {
            bus.post(new AlreadyFetched());
            return;
        }
        String endpoint = context.getString(R.string.easyhunt_base_url)
                + context.getString(R.string.easyhunt_mobile_path_prefix);
        new RestAdapter.Builder().setEndpoint(endpoint).build().create(TranslationsApi.class)
                .fetchTranslations(new TranslationsFetcher(bus));
    }

    @Override
    public void success(List<EHTranslation> translations, Response response) {
        new DaoMaster(TranslationStore.getOpenHelper().getWritableDatabase()).newSession()
                .getEHTranslationDao().insertInTx(translations);
        bus.removeStickyEvent(FetchFailure.class);
        bus.post(new FetchSuccess());
    }

    @Override
    public void failure(RetrofitError error) {
        bus.postSticky(new FetchFailure(new FetchTranslationsError(error)));
    }
}
