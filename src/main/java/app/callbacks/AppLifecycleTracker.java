/*
 * Counts activity starts and stops across the app to tell when it leaves and returns to the
 * foreground. When every started activity has stopped, it (re)arms a wake-up alarm that fires
 * after the configured shut-off delay, and the next first start cancels that shut-off. Each start
 * also records the current activity and, if a stored flag is set, restarts position tracking once.
 * Each creation reapplies a custom language when one is set.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.os.Bundle;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.timers.SendPositionToServerService;
import com.application.hunting.timers.TimerManager;

import app.helpers.LanguageUtils;
import app.prefs.HuntingGroundItemFactory;
import app.prefs.Prefs;
import resources.ResourceProvider;
import app.tracking.ActivityTracker;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Both counters only grow, and the app has a started activity while startedActivityCount
     * exceeds stoppedActivityCount.
     */
    public int startedActivityCount = 0;
    public int stoppedActivityCount = 0;

    public ResourceProvider appConfig = ResourceProvider.getInstance();

    public AppLifecycleTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (appConfig.hasCustomLanguage) {
            appConfig.setLanguage(LanguageUtils.getCurrentLanguage());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // True only when this start leaves exactly one more start than stops, which is the first
        // visible activity after all had stopped. For example, counts of 3 started and 3 stopped
        // become 4 and 3.
        if (++startedActivityCount == stoppedActivityCount + 1) {
            TimerManager.cancelShutOff();
        }
        ActivityTracker.getInstance().setCurrentActivity(activity);
        // The flag is removed right after tracking starts, so one set flag restarts tracking on a
        // single start only.
        if (Prefs.preferences.getBoolean("sendPositionServiceAllowedToRunBeforeKillingAppPref", false)) {
            SendPositionToServerService.startTracking();
            HuntingGroundItemFactory.removeKey(Prefs.preferences, "sendPositionServiceAllowedToRunBeforeKillingAppPref");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedActivityCount++;

        if (startedActivityCount == stoppedActivityCount) {
            // All activities are stopped: (re)schedule the shut-off alarm
            int shutOffDelay = Prefs.getShutOffTracking();
            // The intent is created once and reused, and cancelling it first keeps at most one
            // pending alarm.
            if (TimerManager.shutOffIntent == null) {
                TimerManager.shutOffIntent = TimerManager.createShutOffIntent();
            } else {
                TimerManager.getAlarmManager().cancel(TimerManager.shutOffIntent);
            }
            // A delay of 0 leaves no alarm set, including any alarm cancelled above. The delay is
            // multiplied by EasyhuntApp.timeUnitMillis, so a delay of 5 sets the alarm five of
            // those units from now.
            if (shutOffDelay != 0) {
                TimerManager.getAlarmManager().set(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + EasyhuntApp.timeUnitMillis * shutOffDelay, TimerManager.shutOffIntent);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }


    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
