package app.offline.download;

import com.application.hunting.map.offline.HuntingGroundsPresenter;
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
        // itself is built on taskRunner, not in this callback.
        Map<Long, SavedRegion> savedRegions = Prefs.getSavedRegions();
        int count = savedRegions.size();
        presenter.taskRunner.execute(
                new HuntingGroundsPresenter.RegionListCallback(presenter, styleUri, savedRegions, count));
    }
}
