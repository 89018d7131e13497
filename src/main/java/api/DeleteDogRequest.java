package api;

import com.application.hunting.dao.EHDogDao;
import com.application.hunting.dao.EHTracker;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import retrofit.client.Response;

/**
 * Once the server deleted a dog, removes the dogs and the tracker stored under its device id, then
 * tells the callback. A dog without a device id leaves the store as it is.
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
                EHTracker tracker = HuntingQueries.findTrackerByDeviceId(deviceId);
                if (tracker != null) {
                    HuntingQueries.openWritableSession().getEHTrackerDao().delete(tracker);
                }
            }
            EasyhuntRepository.ResultCallback<Response> cb = this.callback;
            if (cb != null) {
                cb.onSuccess(response);
            }
        }
    }
}
