/*
 * WorkManager worker that re-evaluates whether the position service should run, starting or
 * stopping it through refreshRunState.
 */
package com.application.hunting.timers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class KeepAppAliveWorker extends Worker {
    public KeepAppAliveWorker(@NonNull final Context context, @NonNull final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        SendPositionToServerService.refreshRunState();

        // Reports success even when nothing changed, so WorkManager does not retry.
        return ListenableWorker.Result.success();
    }
}
