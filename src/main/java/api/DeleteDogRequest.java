package api;

import com.application.hunting.dao.EHDogDao;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import retrofit.client.Response;

/**
 * Once the server deleted a dog, removes the dog stored under its device id, then tells the
 * callback. The tracker itself stays: it still exists without the dog. A dog without a device id
 * leaves the store as it is; the next dogs sync drops it.
 */
public final class DeleteDogRequest extends EasyhuntRepository.RequestCallback<Response> {
    public final EasyhuntRepository owner;
    public final String deviceId;

    public DeleteDogRequest(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback,
            final String deviceId) {
        owner.super(resultCallback);
        this.owner = owner;
        this.deviceId = deviceId;
    }

    @Override
    public final void success(Response response, Response response2) {
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            if (deviceId != null) {
                EHDogDao dogDao = HuntingQueries.openWritableSession().getEHDogDao();
                dogDao.deleteInTx(dogDao.queryBuilder().where(EHDogDao.Properties.DeviceId.eq(deviceId)).list());
            }
            EasyhuntRepository.ResultCallback<Response> cb = this.callback;
            if (cb != null) {
                cb.onSuccess(response);
            }
        }
    }
}
