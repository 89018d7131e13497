/*
 * A Runnable that asks the ActivityManager to kill the background processes of this app's own
 * package when run.
 */
package app.prefs;

import android.app.ActivityManager;
import android.content.Context;

import com.application.hunting.EasyhuntApp;

public final class ProcessKiller implements Runnable {

    public final EasyhuntApp app;

    public ProcessKiller(EasyhuntApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        EasyhuntApp application = app;
        // Fetched from the stored app on each run; the cast assumes the activity service is an
        // ActivityManager.
        Object service = application.getSystemService(Context.ACTIVITY_SERVICE);
        ((ActivityManager) service).killBackgroundProcesses(application.getPackageName());
    }
}
