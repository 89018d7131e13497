package app.offline.download;

import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import app.mvp.MvpView;

public interface HuntingGroundsView extends MvpView {

    void confirmDeleteAllOfflineData();

    void confirmDeleteRegion(HuntingGroundItem item);

    void showAllOfflineDataDeleted();

    void onRegionsChanged(List<HuntingGroundItem> regions);

    void onRegionsLoaded(List<HuntingGroundItem> regions);

    /**
     * May return null. The fragment implementation returns null when getActivity() is not a MapHost.
     */
    MapboxMap getMap();

    void updateItems(List<HuntingGroundItem> items);
}
