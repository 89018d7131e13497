/*
 * Serves three callback roles, each casting owner to a different type. It is an RxJava error
 * consumer for a GarminDeviceDetailsPresenter, a navigation drawer listener for an Activity, and a
 * function that inserts a ZalvoTor through an EasyhuntRepository's tracker DAO. An instance works
 * only through the entry point that matches its owner.
 */
package app.callbacks;

import android.app.Activity;
import android.view.MenuItem;

import io.reactivex.functions.Consumer;

import com.application.hunting.map.etrackers.GarminDeviceDetailsPresenter;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.google.android.material.navigation.NavigationView;

import app.mvp.BasePresenter;
import api.callback.EasyhuntRepository;

public final class TrackerSaveHandler implements NavigationView.OnNavigationItemSelectedListener, Consumer, io.reactivex.functions.Function {

    public final Object owner;

    @Override
    public void accept(Object o) {
        final BasePresenter presenter = (GarminDeviceDetailsPresenter) owner;
        final Throwable throwable = (Throwable) o;
        // Loading is hidden for every error, but only an EHAPIError is passed to showApiError,
        // with false. Other throwables go no further.
        presenter.hideLoading();

        if (throwable instanceof EHAPIError) {
            presenter.showApiError((EHAPIError) throwable, false);
        }
    }

    public TrackerSaveHandler(Object owner) {
        this.owner = owner;
    }

    /**
     * Drawer items are handled as options items of the owning activity.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return ((Activity) owner).onOptionsItemSelected(item);
    }

    @Override
    public Object apply(Object o) {
        // The mapped value is whatever the DAO insert returns.
        return ((EasyhuntRepository) owner).getTrackerDao().insert((ZalvoTor) o);
    }
}
