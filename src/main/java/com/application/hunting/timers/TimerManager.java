/*
 * Holds process-wide static state for the app's background work: the position service intent, an
 * alarm that fires SendIamAliveBroadcastReceiver, a keep-alive loop that posts
 * PositionUpdateEvent, WorkManager keep-alive requests, a shut-off alarm, and four refetch timers.
 * startPositionService starts the service, schedules the alarm and queues the work, and the stop
 * methods undo those pieces. stopAll tears everything down and also disables the timers. The stop
 * paths null the handler and alarm fields they cancel, and the start methods check those fields,
 * so a later start builds them afresh.
 */
package com.application.hunting.timers;

import android.app.AlarmManager;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.login.EHLoginManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import api.callback.DogsSyncCallback;
import api.callback.EasyhuntRepository;
import api.UsersSyncCallback;

import androidx.work.OneTimeWorkRequest;

import androidx.work.WorkManager;

public final class TimerManager {
  /**
   * Pending broadcast for the next I-am-alive alarm. It is non-null while an alarm is scheduled,
   * and scheduleSendIamAlive cancels it before replacing it.
   */
  public static PendingIntent alarmIntent;
  /**
   * The intent last used to start the position service, kept so that stopPositionService stops the
   * same component.
   */
  public static Intent serviceIntent;
  /**
   * PeriodicSender reposts itself on this handler; once stopPing nulls it, the next run does not
   * reschedule.
   */
  public static Handler pingHandler;
  public static Runnable keepAliveTask;
  /**
   * Non-null while the keep-alive loop runs; startKeepAlive checks it so that a second call does
   * not start a second loop.
   */
  public static Handler keepAliveHandler;
  public static PendingIntent shutOffIntent;
  /**
   * Each refetch timer checks isLoggedIn when it fires, not when it is scheduled, so a timer
   * firing after logout makes no request.
   */
  public static final SimpleTimer refetchMapObjectsTimer =
      new SimpleTimer(
          new Runnable() {
            @Override
            public void run() {
              if (isLoggedIn()) {
                EasyhuntApp.repository.fetchMapDetails();
              }
            }
          },
          "Fetch Map Objects Again");
  public static final SimpleTimer refetchETracksTimer =
      new SimpleTimer(
          new Runnable() {
            @Override
            public void run() {
              if (isLoggedIn()) {
                EasyhuntApp.repository.fetchETracks();
              }
            }
          },
          "Fetch ETracks Again");
  public static final SimpleTimer refetchDogsTimer =
      new SimpleTimer(
          new Runnable() {
            @Override
            public void run() {
              if (isLoggedIn()) {
                EasyhuntRepository repository = EasyhuntApp.repository;
                // Dogs and users are fetched through the repository's api with a sync callback
                // bound to that same repository, while maps and tracks are fetched by the
                // repository itself.
                repository.api.fetchDogs(new DogsSyncCallback(repository));
              }
            }
          },
          "Fetch Dogs Again");
  public static final SimpleTimer refetchUsersTimer =
      new SimpleTimer(
          new Runnable() {
            @Override
            public void run() {
              if (isLoggedIn()) {
                EasyhuntRepository repository = EasyhuntApp.repository;
                repository.api.fetchUsers(new UsersSyncCallback(repository));
              }
            }
          },
          "Fetch Users Again");
  public static PeriodicSender pingTask;

  /**
   * Unlike stopPositionService, this ends tracking through
   * SendPositionToServerService.stopTracking rather than stopService, and it also clears the
   * shut-off alarm and disables every refetch timer.
   */
  public static void stopAll() {
    stopKeepAlive();
    stopPing();
    SendPositionToServerService.stopTracking();
    if (alarmIntent != null) {
      getAlarmManager().cancel(alarmIntent);
      alarmIntent = null;
    }
    cancelKeepAliveRequests();
    cancelShutOff();
    refetchMapObjectsTimer.disable();
    refetchETracksTimer.disable();
    refetchDogsTimer.disable();
    refetchUsersTimer.disable();
  }

  public static AlarmManager getAlarmManager() {
    return (AlarmManager) EasyhuntApp.appContext.getSystemService(Context.ALARM_SERVICE);
  }

  /**
   * Starts the position service with the sticky extra, then schedules the I-am-alive alarm and
   * replaces all queued WorkManager work with a fresh set of keep-alive requests.
   */
  public static void startPositionService() {
    Context context = EasyhuntApp.appContext;
    serviceIntent = new Intent(context, SendPositionToServerService.class);
    serviceIntent.putExtra(SendPositionToServerService.stickyExtraKey, true);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      // From Android O, startService throws IllegalStateException when the app may not start a
      // background service, so the call is retried as a foreground start.
      try {
        context.startService(serviceIntent);
      } catch (IllegalStateException serviceError) {
        try {
          context.startForegroundService(serviceIntent);
        } catch (RuntimeException foregroundServiceError) {
          // On Android 12+ a refused foreground start is ignored; anything else is rethrown.
          if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S
              || !(foregroundServiceError instanceof ForegroundServiceStartNotAllowedException)) {
            throw foregroundServiceError;
          }
        }
      }
    } else {
      context.startService(serviceIntent);
    }
    scheduleSendIamAlive();
    int i = EasyhuntApp.keepAliveStepMinutes;
    Context context1 = EasyhuntApp.appContext;
    if (context1 != null) {
      WorkManager workManager = WorkManager.getInstance(context1);
      // cancelAllWork removes every WorkManager request of the app, not only the tagged keep-alive
      // ones, so repeated starts do not stack duplicate requests.
      workManager.cancelAllWork();
      ArrayList keepAliveRequests = new ArrayList();
      // Queues one request per keepAliveStepMinutes inside a 15-minute window. For example, a step
      // of 5 gives delays of 0, 5 and 10 minutes, which is three requests.
      for (int j = 0; j < 15; j += i) {
        TimeUnit unit = TimeUnit.MINUTES;
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(KeepAppAliveWorker.class);
        builder.setInitialDelay(j, unit);
        builder.addTag("KEEP_APP_ALIVE_REQUEST_TAG");
        keepAliveRequests.add(builder.build());
      }
      WorkManager.getInstance(context1).enqueue(keepAliveRequests);
    }
  }

  /**
   * Replaces any pending I-am-alive alarm with one due iamAliveInterval ms from now, and does
   * nothing when there is no app context. For an interval of 60000, the alarm fires one minute
   * later.
   */
  public static void scheduleSendIamAlive() {
    long l = EasyhuntApp.iamAliveInterval;
    if (EasyhuntApp.appContext != null) {
      if (alarmIntent != null) {
        getAlarmManager().cancel(alarmIntent);
      }
      // Despite its name, this holds the trigger time: now plus the interval.
      long currentTimeMillis = System.currentTimeMillis() + l;
      Intent intent = new Intent(EasyhuntApp.appContext, SendIamAliveBroadcastReceiver.class);
      // The same intent and request code are used on every call, so later calls match this
      // PendingIntent and can cancel it.
      alarmIntent =
          PendingIntent.getBroadcast(EasyhuntApp.appContext, 2346, intent, Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
      getAlarmManager().setAndAllowWhileIdle(0, currentTimeMillis, alarmIntent);
    }
  }

  /**
   * Posts PositionUpdateEvent every positionUpdateInterval ms on the calling thread's looper, the
   * first one interval after the call. The calling thread must have a Looper for new Handler() to
   * work.
   */
  public static void startKeepAlive() {
    if (keepAliveHandler == null) {
      keepAliveTask =
          new Runnable() {
            @Override
            public void run() {
              EasyhuntApp.eventBus.post(new PositionUpdateEvent());
              // The interval is read again on each run, so a changed positionUpdateInterval
              // applies from the next post.
              keepAliveHandler.postDelayed(this, EasyhuntApp.positionUpdateInterval);
            }
          };
      keepAliveHandler = new Handler();
      keepAliveHandler.postDelayed(keepAliveTask, EasyhuntApp.positionUpdateInterval);
    }
  }

  /**
   * Removes pending pingTask runs and clears the handler; it does nothing when no ping handler is
   * set.
   */
  public static void stopPing() {

    if (pingHandler != null) {
      pingHandler.removeCallbacks(pingTask);
      pingHandler = null;
    }
  }

  public static void stopKeepAlive() {

    if (keepAliveHandler != null) {
      keepAliveHandler.removeCallbacks(keepAliveTask);
      keepAliveHandler = null;
    }
  }

  /**
   * Stops the service, cancels the alarm and clears all queued work, but leaves the keep-alive
   * loop, the ping and the timers running; stopAll covers those.
   */
  public static void stopPositionService() {
    if (serviceIntent != null) {
      EasyhuntApp.appContext.stopService(serviceIntent);
    }
    if (alarmIntent != null) {
      getAlarmManager().cancel(alarmIntent);
      alarmIntent = null;
    }
    cancelKeepAliveRequests();
  }

  public static void cancelKeepAliveRequests() {
    Context context = EasyhuntApp.appContext;
    if (context != null) {
      WorkManager workManager = WorkManager.getInstance(context);
      workManager.cancelAllWork();
    }
  }

  /**
   * Builds the broadcast for ShutOffBroadcastReceiver with a fixed request code, so every call
   * yields a PendingIntent matching any alarm set with an earlier one.
   */
  public static PendingIntent createShutOffIntent() {
    return PendingIntent.getBroadcast(EasyhuntApp.appContext,
            2345,
            new Intent(EasyhuntApp.appContext, ShutOffBroadcastReceiver.class),
            Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
  }

  public static void cancelShutOff() {
    // When no shut-off intent is stored, an equivalent one is rebuilt so that an alarm scheduled
    // with it can still be cancelled; the field ends null in both cases.
    if (shutOffIntent == null) {
      shutOffIntent = createShutOffIntent();
    }
    if (shutOffIntent != null) {
      getAlarmManager().cancel(shutOffIntent);
      shutOffIntent = null;
    }
  }

  /**
   * Login state is taken from EHLoginManager's online flag.
   */
  public static boolean isLoggedIn() {
    return EHLoginManager.getInstance().isOnline();
  }
}
