/*
 * Receives the list of device types as CodeLabel entries. Unless the request is canceled, it
 * installs them as the available types in GarminDeviceType and then gives the same list to the
 * optional callback. Failure handling comes from BaseCallback.
 */
package api.callback;

import com.application.hunting.map.etrackers.GarminDeviceType;

import app.devices.support.CodeLabel;

import java.util.List;

import retrofit.client.Response;

public final class GarminDeviceTypesCallback extends EasyhuntRepository.BaseCallback {
    public final EasyhuntRepository owner;

    @Override
    public final void success(Object types, Response httpResponse) {
        List deviceTypes = (List) types;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            GarminDeviceType.setAvailableTypesFromServer(deviceTypes);
            EasyhuntRepository.ResultCallback<List<CodeLabel>> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(deviceTypes);
            }
        }
    }

    public GarminDeviceTypesCallback(final EasyhuntRepository owner, EasyhuntRepository.ResultCallback resultCallback) {
        owner.super(resultCallback);
        this.owner = owner;
    }
}
