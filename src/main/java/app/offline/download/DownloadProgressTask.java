/*
 * Simulates a download for one item against the mock presenter, moving it one step per run. A set
 * restart flag is consumed by the next run, which puts the item back into DOWNLOADING without
 * adding progress. Runs that find the item DOWNLOADED, BLANK or with no status shut the shared
 * executor down. Other statuses such as PAUSED, LIMIT_EXCEEDED or ERROR leave the executor running
 * and change nothing.
 */
package app.offline.download;

import com.application.hunting.map.offline.HuntingGroundsPresenterMock;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.application.hunting.map.offline.enums.DownloadStatus;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DownloadProgressTask implements Runnable {

    private final HuntingGroundsPresenterMock presenter;
    private final HuntingGroundItem item;
    private final AtomicBoolean restartFlag;
    private final ScheduledExecutorService executor;

    public DownloadProgressTask(HuntingGroundsPresenterMock presenter, HuntingGroundItem item,
                         AtomicBoolean restartFlag, ScheduledExecutorService executor) {
        this.presenter = presenter;
        this.item = item;
        this.restartFlag = restartFlag;
        this.executor = executor;
    }

    @Override
    public void run() {
        DownloadStatus downloadStatus = item.getDownloadStatus();
        // Checked before the status, so a restart always takes one whole run with no progress
        // added.
        if (restartFlag.get()) {
            restartFlag.set(false);
            item.setDownloadStatus(DownloadStatus.DOWNLOADING);
        } else if (downloadStatus == DownloadStatus.DOWNLOADING) {
            // simulated progress advances in steps of 10 percent
            int progress = item.getProgress() + 10;
            if (progress < 100) {
                // Reaching 50 or 80 switches the item to LIMIT_EXCEEDED or ERROR, and the progress
                // is still stored. Later runs stop advancing it until the restart flag is set.
                if (progress == 50) {
                    item.setDownloadStatus(DownloadStatus.LIMIT_EXCEEDED);
                }
                if (progress == 80) {
                    item.setDownloadStatus(DownloadStatus.ERROR);
                }
                item.setProgress(progress);
                presenter.updateView();
            } else {
                // From 90, the next step gives 100 and finishes here; a start above 90, such as
                // 95, is clamped to 100.
                item.setProgress(100);
                item.setDownloadStatus(DownloadStatus.DOWNLOADED);
                presenter.updateView();
                executor.shutdown();
            }
        } else if (downloadStatus == DownloadStatus.BLANK
                || downloadStatus == DownloadStatus.DOWNLOADED
                || downloadStatus == null) {
            executor.shutdown();
        }
    }
}
