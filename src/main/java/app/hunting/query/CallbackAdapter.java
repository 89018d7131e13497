/*
 * Adapts one stored target object to three listener interfaces: a greenDAO async-operation
 * listener, a form-header click listener and a menu item click listener. Each callback casts the
 * target to a different type, so an instance only works for the callback whose type matches its
 * target, and any other call throws ClassCastException. Async completions go to the target's
 * success or error method. A click on the Garmin device form validates the entered device and
 * starts a save or update request. A menu click posts a phone event for the shown user.
 */
package app.hunting.query;

import android.view.MenuItem;
import android.view.View;

import com.application.hunting.R;
import com.application.hunting.map.etrackers.GarminDeviceDetailsPresenter;
import com.application.hunting.network.model.etracks.GarminDevice;
import com.application.hunting.team.members.UserDetailsPresenter;
import com.application.hunting.ui.IconTitleDetailsFragment;
import com.application.hunting.ui.MenuFormHeaderFragment;

import api.callback.EasyhuntRepository;
import api.callback.UpdateDeviceResultHandler;
import app.devices.support.GarminDeviceSummary;
import app.devices.support.IdNameSummary;
import app.zalvotor.ui.MenuChoiceAdapter;
import app.events2.PhoneEvent;
import app.events2.PhoneNumberEvent;
import app.garmin.DeviceSaveCallback;
import app.garmin.DeviceUpdateCallback;
import app.garmin.GarminDeviceDetailsFragment;
import app.gamecamera.GarminDeviceCallback;
import resources.ResourceProvider;
import app.team.ui.UserDetailsFragment;
import utils.StringUtils;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;

import java.util.Objects;

public final class CallbackAdapter implements AsyncOperationListener, MenuFormHeaderFragment.ActionListener, MenuChoiceAdapter.MenuItemClickListener {
    /**
     * Set once in the constructor; its runtime type decides which of the three callbacks can run.
     */
    public final Object target;

    public CallbackAdapter(final Object target) {
        this.target = target;
    }

    @Override
    public final void onAsyncOperationCompleted(final AsyncOperation asyncOperation) {
        // A null target makes this callback do nothing; otherwise a successful operation passes
        // its result to onSuccess and a failed one passes its throwable to onError.
        final HuntingQueries.Callback2 obj = (HuntingQueries.Callback2)this.target;
        if (obj != null) {
            if (asyncOperation.isCompletedSucessfully()) {
                obj.onSuccess(asyncOperation.getResult());
            }
            else {
                obj.onError(asyncOperation.getThrowable());
            }
        }
    }

    @Override
    public final void onClick(final View view) {
        final GarminDeviceDetailsFragment fragment = (GarminDeviceDetailsFragment)this.target;
        // With no device on the presenter, a new one is built from the number field; text that
        // Long.parseLong rejects is ignored and leaves the number as the new device has it.
        GarminDevice device = fragment.presenter.device;
        if (device == null) {
            device = new GarminDevice();
            final String string = fragment.binding.deviceNumberEditText.getText().toString();
            try {
                device.setDeviceNumber(Long.parseLong(string));
            }
            catch (Exception ignored) {}
        }
        device.setName(fragment.binding.handheldNameEditText.getText().toString());
        final int selectedItemPosition = fragment.binding.deviceTypeSpinner.getSelectedItemPosition();
        // The spinner reports a negative position when nothing is selected, and then the model is
        // left unchanged.
        if (selectedItemPosition >= 0) {
            device.setDeviceModel(fragment.deviceTypes.get(selectedItemPosition).name());
        }
        final GarminDeviceDetailsPresenter presenter = fragment.presenter;
        // Both field errors are cleared before validation, so only the error found in this pass
        // stays shown.
        if (presenter.isViewAttached()) {
            presenter.view.showNumberError(null);
        }
        if (presenter.isViewAttached()) {
            presenter.view.showNameError(null);
        }
        final boolean saved = device.isSaved();
        boolean valid = false;
        // The number is checked only for unsaved devices and before the name, so at most one error
        // is shown; for example, a saved device with an empty name gets just the name error.
        if (!saved && device.getDeviceNumber() == 0L) {
            final String error = ResourceProvider.getInstance().getString(R.string.signup_cannot_be_empty);
            if (presenter.isViewAttached()) {
                presenter.view.showNumberError(error);
            }
        }
        else if (StringUtils.isEmpty(device.getName())) {
            final String error = ResourceProvider.getInstance().getString(R.string.signup_cannot_be_empty);
            if (presenter.isViewAttached()) {
                presenter.view.showNameError(error);
            }
        }
        else {
            valid = true;
        }
        if (valid) {
            if (!device.isSaved()) {
                // Any request still held from an earlier tap is cancelled before its callback
                // field is replaced, so the field refers to the latest save.
                final EasyhuntRepository.CancelableCallback trackersCallback = presenter.trackersCallback;
                if (trackersCallback != null) {
                    trackersCallback.cancel();
                }
                presenter.trackersCallback = new DeviceSaveCallback(presenter);
                presenter.onShowLoading();
                final EasyhuntRepository repository = presenter.apiService;
                final DeviceSaveCallback saveCallback = presenter.trackersCallback;
                repository.api.saveGarminDevice(GarminDeviceSummary.fromDevice(device),
                        repository.new DbBackedCallback<>(new GarminDeviceCallback(repository), saveCallback));
            }
            else {
                // Saved devices take the update path, which sends only an id-and-name summary and
                // keeps its own callback field apart from the save path.
                final EasyhuntRepository.CancelableCallback devicesCallback = presenter.devicesCallback;
                if (devicesCallback != null) {
                    devicesCallback.cancel();
                }
                presenter.devicesCallback = new DeviceUpdateCallback(presenter, device);
                presenter.onShowLoading();
                final EasyhuntRepository repository = presenter.apiService;
                final DeviceUpdateCallback updateCallback = presenter.devicesCallback;
                repository.api.updateGarminDevice(IdNameSummary.fromDevice(device),
                        repository.new DbBackedCallback<>(new UpdateDeviceResultHandler(repository, device), updateCallback));
            }
        }
    }

    @Override
    public final void onMenuItemClick(final MenuItem menuItem) {
        final IconTitleDetailsFragment o = (UserDetailsFragment)this.target;
        final String tag = UserDetailsFragment.TAG;
        // Unlike the async callback, a null target here throws NullPointerException instead of
        // being skipped.
        Objects.requireNonNull(o);
        final int itemId = menuItem.getItemId();
        // The call item posts a PhoneNumberEvent and the sms item a PhoneEvent, both with the
        // user's mobile number; any other item id does nothing.
        if (itemId != R.id.action_call) {
            if (itemId == R.id.action_sms) {
                final UserDetailsPresenter v = (UserDetailsPresenter)o.presenter;
                v.eventBus.post(new PhoneEvent(v.user.getMobile()));
            }
        }
        else {
            final UserDetailsPresenter v2 = (UserDetailsPresenter)o.presenter;
            v2.eventBus.post(new PhoneNumberEvent(v2.user.getMobile()));
        }
    }
}
