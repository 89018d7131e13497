/*
 * Runs the position tracking foreground service. Static helpers check permissions, premium status
 * and preferences to decide whether it should run, and start or stop it through TimerManager; once
 * created, the instance feeds fused location fixes to PositionLocationListener. The static running
 * flag, stateSubject and a ServiceStateChangedEvent report the state, which changes only in
 * onCreate and onDestroy. While running, the service holds a partial wake lock, switches between
 * foreground and background location settings as the map screen starts and stops, and handles
 * keep-alive and battery events from the app event bus. Removing the app task turns tracking off
 * and tears down sync and login resources.
 */
package com.application.hunting.timers;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.map.location.LocationPriority;

import app.prefs.Prefs;
import app.prefs.PrefsWriter;

import io.reactivex.subjects.PublishSubject;

import app.map.util.MapActivityHolder;

import app.permission.BackgroundLocationPermission;
import app.permission.LocationPermission;

import app.battery.AppStandbyHelper;

import app.helpers.BatteryUptimeTracker;

import com.application.hunting.utils.BatteryStateReceiver;

import app.network.TrackerImpl;

import app.ui.NotificationHelper;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.Subject;

import s3.SendIamAliveEvent;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import di.AppComponent;
import di.ServiceLocator;

import io.reactivex.disposables.Disposable;

import location.tracking.DefaultLocationSink;
import location.tracking.FusedLocationEngine;
import location.tracking.LocationUpdateHandler;
import location.tracking.PositionSyncManager;

import v6.Tracker;

import resources.ResourceProvider;

/**
 * Android foreground service for uploading user's position (latitude & longitude) to server.
 */
public class SendPositionToServerService extends Service {
    // Extra for intent used to start the service (whether the service is to be kept running or not)
    public static final String stickyExtraKey = SendPositionToServerService.class.getCanonicalName() + ".EXTRA_START_STICKY";
    // Global constant indicating whether the service should be able to run
    public static final boolean serviceEnabled = true;

    /**
     * Written only through setRunning: true from onCreate, false at the end of onDestroy;
     * refreshRunState compares it with shouldRun.
     */
    public static boolean running = false;

    /**
     * Serialized so setRunning may emit from any thread; as a PublishSubject it gives new
     * subscribers no earlier value.
     */
    @NonNull
    public static final Subject<Boolean> stateSubject = PublishSubject.<Boolean>create().toSerialized();

    // provides location updates
    public FusedLocationEngine locationProvider;

    /**
     * Created once in onStartCommand and released in onDestroy.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Starts the service if it should run and does not, stops it if it runs and should not,
     * otherwise posts a {@link ServiceRestartEvent}.
     */
    public static void refreshRunState() {
        // Example: mustRun true and running false starts the service; mustRun false and running
        // true stops it; matching states, such as both true, only post ServiceRestartEvent.
        boolean mustRun = shouldRun();

        if (mustRun && !running) {
            TimerManager.startPositionService();
        } else if (!mustRun && running) {
            TimerManager.stopPositionService();
        } else {
            EasyhuntApp.eventBus.post(new ServiceRestartEvent());
        }
    }

    /**
     * Updates the flag, then stateSubject, then the event bus from the component, in that order.
     */
    public static void setRunning(final boolean running) {
        SendPositionToServerService.running = running;
        stateSubject.onNext(running);
        // notify others
        ((AppComponent) ServiceLocator.getComponent()).getEventBus().post(new ServiceStateChangedEvent());
    }

    /**
     * Short-circuits, so the remaining checks run only once EasyhuntApp.appContext is set.
     */
    public static boolean shouldRun() {
        // Every condition must hold; any false one makes refreshRunState stop a running service,
        // or makes onCreate stop the service.
        return serviceEnabled
            && EasyhuntApp.appContext != null &&
                LocationPermission.isAllGranted() &&
                Prefs.isUserPremium() &&
                BackgroundLocationPermission.isBackgroundGranted() &&
                Prefs.preferences.getBoolean("sendPositionServiceAllowedToRunPref", false) &&
                Prefs.getBoolean2("huntingStartedPref", false) &&
                !EasyhuntApp.isTrackingDisabled();
    }

    /**
     * Allows the service in preferences first, because refreshRunState reads that preference
     * through shouldRun.
     */
    public static void startTracking() {
        // start location service
        Prefs.setSendPositionServiceAllowed(true);
        SendPositionToServerService.refreshRunState();
    }

    public static void stopTracking() {
        Prefs.setSendPositionServiceAllowed(false);
        SendPositionToServerService.refreshRunState();
    }

    /**
     * Foreground uses the foreground intervals and a 5 m smallest displacement. Background uses
     * the background interval, which PositionLocationListener also uses as its upload throttle,
     * and 70 m.
     */
    public final void applyLocationSettings(final boolean isForeground) {
        if (isForeground) {
            locationProvider.setInterval(EasyhuntApp.foregroundInterval);
            locationProvider.setFastestInterval(EasyhuntApp.foregroundFastestInterval);
            locationProvider.setSmallestDisplacement(5.0F);
        } else {
            locationProvider.setInterval(EasyhuntApp.backgroundInterval);
            locationProvider.setFastestInterval(EasyhuntApp.backgroundFastestInterval);
            locationProvider.setSmallestDisplacement(70.0F);
        }
    }

	/**
	 * Initializes Service
	 */
    @Override
    public final void onCreate() {
        super.onCreate();
        // Marked running before the shouldRun check, so even a start that stops itself reports
        // running until onDestroy.
        setRunning(true);

        // if should run
        if (shouldRun()) {
            // Register our interest for lifecycle changes
            MapActivityHolder.instance.registry.addObserver(mapLifecycleObserver);

            // Build a notification for the foreground service
            final Notification notification = NotificationHelper.buildLocationNotification(
                    ResourceProvider.getInstance().getString(R.string.notification_text_service_started));
            try {
                // Notification id 100 is the one onDestroy cancels.
                startForeground(100, notification);
            } catch (RuntimeException ex) {
                // only a refused foreground start on Android 12+ is tolerated
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                    !(ex instanceof ForegroundServiceStartNotAllowedException)) {
                    throw ex;
                }
            }

            final PositionLocationListener locationListener = new PositionLocationListener(this);
            // The listener gets this service, whose positionTracker and lastSendTimeMillis it
            // uses.
            final FusedLocationEngine engine = new FusedLocationEngine(locationListener);
            locationProvider = engine;
            final LocationPriority priority = LocationPriority.HIGH_ACCURACY;
            if (priority == null) {
                throw new IllegalArgumentException("Argument 'priority' cannot be null");
            }
            engine.priority = priority;
            engine.sink = new DefaultLocationSink();

            // The starting mode follows whether the map screen is started now; the lifecycle
            // observer switches it later.
            applyLocationSettings(MapActivityHolder.instance.registry.getCurrentState().isAtLeast(Lifecycle.State.STARTED));

            // Registration enables the onEvent handlers below.
            EasyhuntApp.eventBus.register(this);
        } else {
            // stopSelf leads to onDestroy, which sets running back to false.
            stopSelf();
        }
    }

	/**
	 * Do all unregisters and finalize objects
	 */
    @Override
    public final void onDestroy() {

        if (locationProvider != null) {
            // The listener is detached before updates stop, and the provider is dropped, so a new
            // onCreate builds a new engine.
            locationProvider.listener = null;
            locationProvider.removeUpdates();
            locationProvider = null;
        }

        if (wakeLock != null) {
            // Releases the lock taken in onStartCommand.
            wakeLock.release();

            wakeLock = null;
        }

        EasyhuntApp.eventBus.unregister(this);

        stopForeground(true);
        // clear the notification for good measure
        NotificationHelper.cancelNotification(100);
        // Unregister from lifecycle changes
        MapActivityHolder.instance.registry.removeObserver(mapLifecycleObserver);

        // Reported last, after all resources are released.
        setRunning(false);

        super.onDestroy();
    }

    // runs on each "I am alive" event
    public void onEvent(final SendIamAliveEvent evt) {
        // Keep-alive work runs off the calling thread on the io scheduler, and only when online.
        if (EHLoginManager.getInstance().isOnline()) {
            final KeepAliveTask task = KeepAliveTask.instance;
            final Scheduler scheduler = Schedulers.io();
            Completable.fromRunnable(task).subscribeOn(scheduler).subscribe();
        }

        if (AppStandbyHelper.getAppStandbyBucket() > 10) {
            // system decided that the user does not use the app
            PrefsWriter.putBoolean2(Prefs.preferences, "wrongAppStandbyBucketPref", true);
        }
    }

    // keeps the battery details that the app settings show: on battery from its first level on,
    // charging starts them afresh
    public void onEvent(final BatteryStateReceiver.BatteryLevelEvent evt) {
        final BatteryUptimeTracker tracker = Prefs.getBatteryStateDetails();
        if (evt.isCharging) {
            Prefs.removePref("batteryStateDetailsPref");
        } else if (tracker == null) {
            Prefs.putObject(new BatteryUptimeTracker(System.currentTimeMillis(), evt.batteryPercent), "batteryStateDetailsPref");
        } else {
            tracker.update(System.currentTimeMillis(), evt.batteryPercent);
            Prefs.putObject(tracker, "batteryStateDetailsPref");
        }
    }


    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);

        // A sticky restart delivers a null intent, which continues; only an explicit false extra
        // stops the service.
        if ((intent != null) && !intent.getBooleanExtra(stickyExtraKey, true)) {
            stopSelf();

            return START_NOT_STICKY;
        }

        final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        // Created once per instance and acquired without a timeout, so it stays held until
        // onDestroy.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SendPositionToServerService:WakeLock1");
        }

        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        // Null when onCreate decided the service should not run.
        if (locationProvider != null) {
            // request updates only when the location provider has been initialized
            locationProvider.requestUpdates();
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

	/**
	 * Called when the app's task is removed; stops tracking and releases the sync and login resources.
	 */
    @Override
    public final void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Both preferences are cleared first, so shouldRun is false for any later refresh.
        Prefs.setSendPositionServiceAllowed(false);
        // making sure that hunting session stops
        Prefs.setHuntingStarted(false);
        PositionSyncManager.getInstance().cancelSubscription();
        PositionSyncManager.instance = null;
        final EHLoginManager manager = EHLoginManager.getInstance();
        manager.networkMonitor.stop();
        final Tracker tracker = manager.sessionTracker;
        if (tracker != null) {
            ((TrackerImpl) tracker).stop();
            manager.sessionTracker = null;
        }
        final Disposable loginDisposable = manager.loginDisposable;
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            manager.loginDisposable.dispose();
        }
        manager.loginDisposable = null;
        final Disposable stateDisposable = manager.stateDisposable;
        if (stateDisposable != null && !stateDisposable.isDisposed()) {
            manager.stateDisposable.dispose();
        }
        manager.stateDisposable = null;
        // The service stops last, after tracking and login resources are released.
        TimerManager.stopPositionService();
    }

    @Nullable
    @Override
    public final IBinder onBind(final Intent intent) {
        // Started only, never bound.
        return null;
    }


    /**
     * Created lazily by PositionLocationListener.
     */
    public LocationUpdateHandler positionTracker = null;

    /**
     * Time of the last immediate upload, set by PositionLocationListener; the initial 0 lets the
     * first fix send.
     */
    public long lastSendTimeMillis = 0;

    /**
     * Added to the map lifecycle registry in onCreate and removed in onDestroy.
     */
    public final MapLifecycleObserver mapLifecycleObserver = new MapLifecycleObserver();

    /**
     * ON_START switches to foreground settings and ON_STOP to background; the other handlers do
     * nothing.
     */
    public class MapLifecycleObserver implements androidx.lifecycle.LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public final void x() {
            updateLocationMode(true);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public final void Q() {
            updateLocationMode(false);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public final void S() {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public final void k0() {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public final void h0() {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public final void e() {

        }

        /**
         * Stops updates, applies the new settings, then requests again so the new intervals are in
         * use; does nothing before the provider exists.
         */
        public final void updateLocationMode(final boolean isForeground) {
            if (locationProvider != null) {
                locationProvider.removeUpdates();

                applyLocationSettings(isForeground);

                locationProvider.requestUpdates();

            }
        }
    }
}
