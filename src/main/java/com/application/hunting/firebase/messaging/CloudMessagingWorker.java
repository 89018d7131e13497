/*
 * Background WorkManager job that reads the category entry from its input data and always reports
 * success.
 */
package com.application.hunting.firebase.messaging;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class CloudMessagingWorker extends Worker {

    public CloudMessagingWorker(
            Context appContext,
            WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // read the message category from the input data
        Object category = getInputData().getKeyValueMap().get("category");
        // The instanceof check also covers a missing key, since get returns null and null is never
        // an instance of String.
        if (category instanceof String) {
            String categoryName = (String) category;
        }

        return ListenableWorker.Result.success();
    }
}
