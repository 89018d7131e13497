package com.application.hunting.map.offline;

import com.application.hunting.map.offline.adapters.HuntingGroundItem;

/**
 * Carries the item whose region is being deleted; DownloadDeleteCallback reports the outcome to
 * its presenter.
 */
public final class DeleteRegionCallback implements OfflineDownloadManager.DeleteCallback {

    public final HuntingGroundsPresenter presenter;
    public final HuntingGroundItem item;

    public DeleteRegionCallback(HuntingGroundsPresenter presenter, HuntingGroundItem item) {
        this.presenter = presenter;
        this.item = item;
    }
}
