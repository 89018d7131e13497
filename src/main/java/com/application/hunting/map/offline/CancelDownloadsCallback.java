package com.application.hunting.map.offline;

import com.application.hunting.R;

/**
 * Outcome of cancelling every running download before all offline data is deleted: once they are
 * cancelled the next step runs; otherwise the deletion stops and the user is told.
 */
public final class CancelDownloadsCallback implements OfflineDownloadManager.DownloadCompletionCallback {

    public final HuntingGroundsPresenter presenter;
    public final Runnable nextStep;

    public CancelDownloadsCallback(HuntingGroundsPresenter presenter, Runnable nextStep) {
        this.presenter = presenter;
        this.nextStep = nextStep;
    }

    public void onDownloadsCancelled() {
        nextStep.run();
    }

    public void onCancelFailed() {
        presenter.hideLoading();
        presenter.showError(R.string.text_failed_delete_offline_region);
        HuntingGroundsPresenter.refreshRegions(presenter);
    }
}
