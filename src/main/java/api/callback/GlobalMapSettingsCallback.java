/*
 * Stores freshly fetched global map settings in the Room database and reports them once the insert
 * finishes. The insert runs on the RxJava io scheduler. Its completion is observed on the Android
 * main thread, where DbObserver is given the settings and the callback. Canceled requests store
 * nothing, and failures go to handleFailure with false as the last argument.
 */
package api.callback;

import com.application.hunting.database.EHRoomDB;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

import mapsettings.GlobalMapSettings;

import retrofit.RetrofitError;
import retrofit.client.Response;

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

        // Stamps the settings with the current time in whole seconds by dividing the millis by
        // 1000. For example, 12,345 ms gives 12.
        globalMapSettings.setHereCopyrightsUpdateTime(DateTime.now().getMillis()/1000l);
        Completable completable = EHRoomDB.getInstance().getGlobalMapSettingsDao()
            .insert(globalMapSettings)
            .subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();

        // Wrapping the Completable in CompletableObserveOn works like observeOn(mainThread), so
        // DbObserver runs on the main thread.
        new CompletableObserveOn(completable, scheduler)
            .subscribe(new EasyhuntRepository.DbObserver<>(globalMapSettings, callback));
    }

    @Override
    public void failure(RetrofitError error) {
        final String errorMsg = error.getMessage();

        service.handleFailure(callback, error, false);
    }
}
