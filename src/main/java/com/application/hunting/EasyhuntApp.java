package com.application.hunting;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.application.hunting.network.RestClient;
import com.application.hunting.timers.ShutOffEvent;

import api.callback.EasyhuntRepository;
import app.callbacks.AppLifecycleTracker;
import app.prefs.Prefs;
import app.prefs.ProcessKiller;
import app.ui.NotificationHelper;
import de.greenrobot.event.EventBus;
import di.AppComponent;
import di.ServiceLocator;
import translations.TranslationsFetcher;

/**
 * The application. onCreate builds what the rest of the app reads through the static fields
 * below: the application context, the event bus, the preferences, the server repository and the
 * component of the service locator. The rest opens on first use with the context set here: the
 * secure token store (SecureTokenStore.INSTANCE), greenDAO's database through HuntingQueries and
 * Room's through EHRoomDB.getInstance().
 */
public class EasyhuntApp extends Application {

    // ========== Settings ==========

    /**
     * Read by MapActivity for its periodic sync; restartLocationTimers never lets it fall below
     * 30 seconds.
     */
    public static int refreshInterval = 30000;
    /** Interval of the PositionUpdateEvent that the keep-alive handler reposts. */
    public static long positionUpdateInterval = 30000L;
    /** Location request interval while the app is in the foreground. */
    public static int foregroundInterval = 10000;
    public static int foregroundFastestInterval = 5000;
    /**
     * Location request interval in the background; also the least time between two immediate
     * position sends.
     */
    public static int backgroundInterval = 60000;
    public static int backgroundFastestInterval = 30000;
    /** Interval of the self-location tracker on the map. */
    public static int locationIntervalMillis = 5000;
    public static int locationFastestIntervalMillis = 1000;
    /** The I-am-alive alarm fires this long after it is scheduled. */
    public static long iamAliveInterval = 15 * 60 * 1000L;
    /** Period of the keep-app-alive worker; 15 minutes is the least WorkManager allows. */
    public static int keepAliveStepMinutes = 15;
    /** The unit of the turn-off-app-after setting, whose values are hours. */
    public static long timeUnitMillis = 60 * 60 * 1000L;
    /** A user or hunter not heard from for longer than this is shown as offline. */
    public static long offlineIdleLimit = 60 * 60 * 1000L;
    /** A dog not heard from for longer than this is shown as offline. */
    public static long dogOfflineIdleLimit = 30 * 60 * 1000L;
    /** Heard from within this time counts as active. */
    public static long activeIdleLimit = 5 * 60 * 1000L;
    /** How long a note stays on the map, in seconds. */
    public static long expirationPeriod = 3 * 60 * 60L;
    /** "Remind me later" on the error dialog holds it off this long. */
    public static long remindLaterPeriod = 24 * 60 * 60 * 1000L;
    /** The missing-profile-image reminder shows at most once in this time. */
    public static long profileImageReminderInterval = 7 * 24 * 60 * 60 * 1000L;
    /** Lifetime of the X-Auth-Token the server returns at login. */
    public static final long X_AUTH_TOKEN_EXPIRATION_TIME = 24 * 60 * 60 * 1000L;
    /** Lifetime of the HERE access token. */
    public static final long HERE_TOKEN_EXPIRATION_MS = 60 * 60 * 1000L;
    /** The HERE token counts as expired this long before it really expires. */
    public static final long EXPIRATION_REQUEST_ANTICIPATION_MS = 5 * 60 * 1000L;
    /** Position tracking is off for the whole app while this is set. */
    public static boolean trackingDisabled = false;

    // ========== Application state ==========

    /** Set once onCreate has built the state below. */
    public static int initState;
    public static Context appContext;
    public static EventBus eventBus;
    public static EasyhuntRepository repository;

    public AppLifecycleTracker lifecycleTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        eventBus = new EventBus();
        ServiceLocator.setComponent(new AppComponent(this));
        Prefs.initPreferences();
        repository = new EasyhuntRepository(RestClient.create(this), eventBus);
        // The tracking service's notifications post to this channel; without it none is shown.
        NotificationHelper.createChannel("EH_DEFAULT_NOTIFICATION_CHANNEL", getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW);
        lifecycleTracker = new AppLifecycleTracker();
        registerActivityLifecycleCallbacks(lifecycleTracker);
        eventBus.register(this);
        TranslationsFetcher.start(this, eventBus);
        initState = 1;
    }

    /**
     * The turn-off-app-after alarm fired while no activity was started: the app's processes are
     * killed, which ends tracking too.
     */
    public void onEventMainThread(ShutOffEvent event) {
        new Handler(Looper.getMainLooper()).post(new ProcessKiller(this));
    }

    public static boolean isTrackingDisabled() {
        return trackingDisabled;
    }

    /**
     * The help dialog opens on its changelog page, so it is shown once after each new version:
     * true when the version shown last is not this one, which is then stored as shown.
     */
    public static boolean shouldShowInfo() {
        String version = getAppVersion();
        String shownVersion = Prefs.getPrefs().getString("infoShownForVersionPref", null);
        if (version == null || version.equals(shownVersion)) {
            return false;
        }
        Prefs.getPrefs().edit().putString("infoShownForVersionPref", version).apply();
        return true;
    }

    /**
     * The version name from the manifest, or null when the package info can't be read.
     */
    public static String getAppVersion() {
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
