/*
 * Replaces the presenter's offline operations with delayed tasks, so the list can be exercised
 * without real downloads. Each operation creates its own single-thread scheduler, schedules one
 * task and shuts the scheduler down. Loading, starting and pausing fire after one second and reset
 * after three. downloadItem instead repeats a progress task every two seconds after a one-second
 * delay, handing it the scheduler and a flag that starts as true.
 */
package com.application.hunting.map.offline;

import com.application.hunting.map.offline.adapters.HuntingGroundItem;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.offline.download.LoadRegionsTask;
import app.offline.download.PauseDownloadTask;
import app.offline.download.StartDownloadTask;
import app.offline.download.ResetDownloadTask;
import app.offline.download.DownloadProgressTask;

/**
 * Simulate download scheduling
 */
public class HuntingGroundsPresenterMock extends HuntingGroundsPresenter {

    @Override
    public void loadOfflineRegions() {

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(new LoadRegionsTask(this), 1, TimeUnit.SECONDS);
        // Shutdown does not cancel the delayed task: by default a scheduled executor still runs
        // pending delayed tasks, and its thread ends afterwards.
        executor.shutdown();
    }

    @Override
    public void startDownload(final HuntingGroundItem item) {

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(new StartDownloadTask(this, item), 1, TimeUnit.SECONDS);
        executor.shutdown();
    }

    @Override
    public void pauseDownload(final HuntingGroundItem item) {

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(new PauseDownloadTask(this, item), 1, TimeUnit.SECONDS);
        executor.shutdown();
    }

    @Override
    public void resetDownload(HuntingGroundItem item) {

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(new ResetDownloadTask(this, item), 3, TimeUnit.SECONDS);
        executor.shutdown();
    }

    @Override
    public void downloadItem(HuntingGroundItem item) {

        final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

        final AtomicBoolean isPendingCancel = new AtomicBoolean(true);

        // The scheduler is not shut down here, because shutdown cancels periodic tasks by default;
        // it is passed to the task instead.
        scheduler.scheduleAtFixedRate(new DownloadProgressTask(this, item, isPendingCancel, scheduler), 1,
                2, TimeUnit.SECONDS);
    }
}
