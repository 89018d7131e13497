/*
 * Presenter contract for the hunting grounds list, bound to a HuntingGroundsView through
 * LifecyclePresenter. It covers the row actions (download, view on map, delete, click) and
 * main-thread handlers for HuntingGroundsEvent and OfflineRegionEvent.
 */
package app.offline.download;

import com.application.hunting.map.offline.adapters.HuntingGroundItem;

import messages.HuntingGroundsEvent;
import messages.OfflineRegionEvent;
import app.mvp.LifecyclePresenter;

public interface HuntingGroundsListener extends LifecyclePresenter<HuntingGroundsView> {

    void onDownloadItem(HuntingGroundItem item);

    void onViewOnMap(HuntingGroundItem item);

    void onDeleteItem(HuntingGroundItem item);

    void onEventMainThread(HuntingGroundsEvent event);

    void onEventMainThread(OfflineRegionEvent event);

    void onItemClicked(HuntingGroundItem mHuntingGroundItem);

}
