/*
 * Always finishes at once. If it is the root of its task, with no activity of the task beneath it,
 * it first starts LoginActivity with FLAG_ACTIVITY_NEW_TASK.
 */
package com.application.hunting.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NotificationActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTaskRoot()) {
            final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }
}
