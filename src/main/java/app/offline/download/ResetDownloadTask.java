/*
 * Returns one item to its starting state, with zero progress and BLANK status, and then refreshes
 * the mock presenter's view.
 */
package app.offline.download;

import com.application.hunting.map.offline.HuntingGroundsPresenterMock;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.application.hunting.map.offline.enums.DownloadStatus;

public final class ResetDownloadTask implements Runnable {

    private final HuntingGroundsPresenterMock presenter;
    private final HuntingGroundItem item;

    public ResetDownloadTask(HuntingGroundsPresenterMock presenter, HuntingGroundItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void run() {
        item.setProgress(0);
        // BLANK is one of the statuses on which DownloadProgressTask shuts its executor down.
        item.setDownloadStatus(DownloadStatus.BLANK);
        presenter.updateView();
    }
}
