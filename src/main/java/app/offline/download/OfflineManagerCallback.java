/*
 * Handles the result of an offline manager file source call for the hunting grounds presenter.
 * Either way the loading indicator is hidden and the regions are reloaded. On error the message is
 * also shown, if a view is attached.
 */
package app.offline.download;

import app.mvp.BasePresenter;
import com.application.hunting.map.offline.HuntingGroundsPresenter;
import com.mapbox.mapboxsdk.offline.OfflineManager;

public final class OfflineManagerCallback implements OfflineManager.FileSourceCallback {

    private final HuntingGroundsPresenter presenter;

    public OfflineManagerCallback(HuntingGroundsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        presenter.hideLoading();
        HuntingGroundsPresenter.refreshRegions(presenter);
    }

    @Override
    public void onError(String message) {
        presenter.hideLoading();
        HuntingGroundsPresenter.refreshRegions(presenter);
        BasePresenter basePresenter = presenter;
        // The view may be gone when the callback arrives, so the error text is shown only while
        // attached.
        if (basePresenter.isViewAttached()) {
            ((HuntingGroundsView) basePresenter.view).showErrorText(message);
        }
    }
}
