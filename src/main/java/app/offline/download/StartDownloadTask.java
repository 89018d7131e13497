/*
 * When run, sets one item to DOWNLOADING and refreshes the mock presenter's view.
 */
package app.offline.download;

import com.application.hunting.map.offline.HuntingGroundsPresenterMock;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.application.hunting.map.offline.enums.DownloadStatus;

public final class StartDownloadTask implements Runnable {

    private final HuntingGroundsPresenterMock presenter;
    private final HuntingGroundItem item;

    public StartDownloadTask(HuntingGroundsPresenterMock presenter, HuntingGroundItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void run() {
        // DOWNLOADING is the only status under which DownloadProgressTask adds progress, so this
        // lets a simulated download advance.
        item.setDownloadStatus(DownloadStatus.DOWNLOADING);
        presenter.updateView();
    }
}
