/*
 * Stores a dog's new track color locally once the server accepts it. On success, unless the
 * request is canceled, it looks up the EHDog whose device id equals deviceId, sets trackColor on
 * it and writes it back through a writable session. It then passes the Response to the optional
 * callback. Failures go to the owner's handleFailure with the flag false.
 */
package api.callback;

import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogDao;

import app.hunting.query.HuntingQueries;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class DogTrackColorCallback implements Callback {
    public final EasyhuntRepository owner;
    public final EasyhuntRepository.ResultCallback callback;
    public final String deviceId;
    public final String trackColor;

    @Override
    public final void success(Object successResult, Response httpResponse) {
        Response result = (Response) successResult;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            String deviceId = this.deviceId;
            String color = this.trackColor;
            // greenDAO's unique() returns null when no dog has this device id. In that case
            // nothing is written, but the callback still receives onSuccess.
            EHDog dog = (EHDog) HuntingQueries.openSession().getEHDogDao().queryBuilder()
                    .where(EHDogDao.Properties.DeviceId.eq(deviceId)).unique();
            if (dog != null) {
                dog.setTrackColor(color);
                HuntingQueries.openWritableSession().getEHDogDao().update(dog);
            }
            EasyhuntRepository.ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    public DogTrackColorCallback(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback,
            final String deviceId, final String trackColor) {
        this.owner = owner;
        this.callback = resultCallback;
        this.deviceId = deviceId;
        this.trackColor = trackColor;
    }

    @Override
    public final void failure(RetrofitError error) {
        this.owner.handleFailure(this.callback, error, false);
    }
}
