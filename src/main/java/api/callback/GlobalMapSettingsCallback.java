package api.callback;

import com.application.hunting.database.EHRoomDB;

import io.reactivex.internal.operators.completable.CompletableObserveOn;

import org.joda.time.DateTime;

import settings.GlobalMapSettings;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stamps fetched global map settings with the fetch time and stores them in the Room database.
 */
public final class GlobalMapSettingsCallback extends EasyhuntRepository.RequestCallback<GlobalMapSettings> {
    public final EasyhuntRepository service;

    public GlobalMapSettingsCallback(final EasyhuntRepository service,
                                     final EasyhuntRepository.ResultCallback<GlobalMapSettings> callback) {
        service.super(callback);

        this.service = service;
    }

    @Override
    public void success(GlobalMapSettings globalMapSettings, Response response2) {
        if (EasyhuntRepository.isCanceled(service, callback)) {
            return;
        }

        // updatedAt is in seconds: the millisecond clock divided by 1000, e.g. 1500000000123 ms
        // becomes 1500000000.
        globalMapSettings.setUpdatedAt(DateTime.now().getMillis()/1000l);
        sd.a_2 completable = EHRoomDB.getInstance().getGlobalMapSettingsDao()
            .insert(globalMapSettings)
            .f(me.a_2.c);
        sd.p_2 scheduler = td.a_2.a();

        // The callback is handed to DbObserver rather than called here.
        new CompletableObserveOn(completable, scheduler)
            .d(new EasyhuntRepository.DbObserver<>(globalMapSettings, callback));
    }

    @Override
    public void failure(RetrofitError error) {
        final String errorMsg = error.getMessage();

        service.handleFailure(callback, error, false);
    }
}
