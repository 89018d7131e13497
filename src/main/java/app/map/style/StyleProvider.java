package app.map.style;

import android.text.TextUtils;

import com.application.hunting.database.EHRoomDB;
import com.application.hunting.map.MapType;

import app.prefs.Prefs;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import mapsettings.GlobalMapSettings;

/**
 * Supplies the Mapbox style URL of the selected map type from the stored global map settings.
 * Until the settings are stored no style can be loaded; runWhenReady then waits for them.
 */
public final class StyleProvider {
    /**
     * Latest settings seen, or null before the first read.
     */
    public volatile GlobalMapSettings settings;
    /**
     * The running wait of runWhenReady, or null.
     */
    public Disposable pendingTask;

    /**
     * The Norrland style is used for EMAP_NORRLAND when the settings have one; every other map
     * type uses the main style. Null or empty until runWhenReady has received stored settings;
     * the database is never read on the calling (main) thread.
     */
    public final String getStyle() {
        GlobalMapSettings current = settings;
        if (current == null) {
            return null;
        }
        String norrlandStyle = current.getNorrlandMapboxStyleUrl();
        if (Prefs.getMapType() == MapType.EMAP_NORRLAND && !TextUtils.isEmpty(norrlandStyle)) {
            return norrlandStyle;
        }
        return current.getMapboxStyleUrl();
    }

    public final boolean isReady() {
        return !TextUtils.isEmpty(getStyle());
    }

    /**
     * True while a style is still to come, that is while isReady is false.
     */
    public final boolean hasPendingTask() {
        return !isReady();
    }

    /**
     * Watches the stored settings and runs task once, on the main thread, as soon as a style is
     * available. An earlier wait is cancelled first, so only the latest task runs.
     */
    public final void runWhenReady(final Runnable task) {
        cancel();
        pendingTask = EHRoomDB.getInstance().getGlobalMapSettingsDao()
                .observeById(GlobalMapSettings.FIXED_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GlobalMapSettings>() {
                    @Override
                    public void accept(GlobalMapSettings stored) {
                        settings = stored;
                        if (isReady()) {
                            cancel();
                            task.run();
                        }
                    }
                });
    }

    public final void cancel() {
        Disposable task = pendingTask;
        pendingTask = null;
        if (task != null && !task.isDisposed()) {
            task.dispose();
        }
    }
}
