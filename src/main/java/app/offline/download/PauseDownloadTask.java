/*
 * When run, marks one item PAUSED and refreshes the mock presenter's view.
 */
package app.offline.download;

import com.application.hunting.map.offline.HuntingGroundsPresenterMock;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.application.hunting.map.offline.enums.DownloadStatus;

public final class PauseDownloadTask implements Runnable {

    private final HuntingGroundsPresenterMock presenter;
    private final HuntingGroundItem item;

    public PauseDownloadTask(HuntingGroundsPresenterMock presenter, HuntingGroundItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void run() {
        // A DownloadProgressTask that later sees PAUSED neither advances the item nor shuts its
        // executor down.
        item.setDownloadStatus(DownloadStatus.PAUSED);
        presenter.updateView();
    }
}
