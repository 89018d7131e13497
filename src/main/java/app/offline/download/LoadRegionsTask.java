package app.offline.download;

import com.application.hunting.map.offline.HuntingGroundsPresenterMock;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;

/**
 * Simulated listing of the offline regions. No region is stored, so every item that has no state
 * yet is shown as not downloaded, and the list is redrawn.
 */
public final class LoadRegionsTask implements Runnable {

    private final HuntingGroundsPresenterMock presenter;

    public LoadRegionsTask(HuntingGroundsPresenterMock presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Items a simulated download already changed keep their state.
        for (HuntingGroundItem item : presenter.items) {
            if (item.getDownloadStatus() == null) {
                presenter.resetItem(item);
            }
        }
        presenter.updateView();
    }
}
