package app.offline.download;

import com.application.hunting.map.offline.HuntingGroundsPresenter;
import com.application.hunting.map.offline.RegionListCallback;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.Map;

import app.prefs.Prefs;

public final class MapStyleLoadedListener implements Style.OnStyleLoaded {
    public final HuntingGroundsPresenter presenter;

    public MapStyleLoadedListener(HuntingGroundsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStyleLoaded(Style style) {
        HuntingGroundsPresenter presenter = this.presenter;
        String styleUri = style.getUri();
        // The saved regions are read once here, and count comes from that same snapshot. The list
        // itself is built in RegionListCallback once the offline manager lists the regions.
        Map<Long, DownloadStatusHolder> savedRegions = Prefs.getInactiveOfflineRegions();
        int count = savedRegions.size();
        presenter.regionManager.offlineManager.listOfflineRegions(
                new RegionListCallback(presenter, styleUri, savedRegions, count));
    }
}
