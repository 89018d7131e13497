package app.offline.download;

import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.mapbox.mapboxsdk.maps.w_2;

import java.util.List;

import app.mvp.MvpView;

public interface HuntingGroundsView extends MvpView {

    void confirmDeleteAllOfflineData();

    void confirmDeleteRegion(HuntingGroundItem item);

    void showAllOfflineDataDeleted();

    void onRegionsChanged(List<HuntingGroundItem> regions);

    void onRegionsLoaded(List<HuntingGroundItem> regions);

    /**
     * May return null. The fragment implementation returns null when Z1() is not a MapHost.
     */
    w_2 getMap();

    void updateItems(List<HuntingGroundItem> items);
}
