package app.copyright;

import io.reactivex.functions.Function;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.processors.FlowableProcessor;

import io.reactivex.Flowable;

import io.reactivex.internal.functions.Functions;

import com.application.hunting.database.EHRoomDB;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import app.data.dao.GlobalMapSettingsDao;

import io.reactivex.internal.operators.flowable.FlowableCombineLatest;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.processors.PublishProcessor;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.map.ReferenceCallback;
import app.signin2.NotSentinelPredicate;
import org.reactivestreams.Publisher;
import mapsettings.GlobalMapSettings;
import mapsettings.HereCopyrights;

import io.reactivex.Scheduler;

/*
    Map copyright attributions helper
    Combines the latest map state with the stored HERE copyrights and exposes the resulting attribution text as a stream
 */

public final class CopyrightAttributions {

    //map styles we display an attribution for
    public static final List<String> STYLE_IDS = Arrays.asList("explore.satellite.day", "satellite.day", "explore.day");

    public final FlowableProcessor<MapboxMap> styles;
    public final FlowableObserveOn mapSource;
    public final FlowableObserveOn copyrightSource;

    public CopyrightAttributions() {
        FlowableProcessor<MapboxMap> publishProcessor = PublishProcessor.create();
        // The processor is wrapped only if it is not already a SerializedProcessor, so it is never wrapped
        // twice.
        this.styles = publishProcessor.toSerialized();

        // onBackpressureLatest keeps only the newest map when downstream is slow, e.g. if three
        // maps arrive while the combiner is busy, only the third is delivered.
        this.mapSource = (FlowableObserveOn) new FlowableOnBackpressureLatest<>(this.styles).observeOn(AndroidSchedulers.mainThread());

        GlobalMapSettingsDao settingsDao = EHRoomDB.getInstance().getGlobalMapSettingsDao();
        Flowable settingsSource = settingsDao.observeById(GlobalMapSettings.FIXED_ID);
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Same rule that Flowable.subscribeOn uses: for a FlowableCreate source, requests are not
        // moved onto the io scheduler, only the subscription is.
        boolean requestOn = !(settingsSource instanceof FlowableCreate);
        FlowableSubscribeOn subscribedSettings = new FlowableSubscribeOn<>(settingsSource, scheduler, requestOn);
        // A settings value equal to the previous one is dropped, so an unchanged row does not
        // trigger another text computation.
        Flowable changedSettings = subscribedSettings.distinctUntilChanged();
        ReferenceCallback callback = new ReferenceCallback(this);

        // Each distinct settings value first goes to ReferenceCallback on the io thread, and only
        // then switches to the main thread.
        this.copyrightSource = (FlowableObserveOn) changedSettings.doOnNext(callback).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a new chain on each call, so each subscriber subscribes separately to both sources,
     * including its own DAO observation.
     */
    public final Flowable<String> copyrightAttributions() {
        FlowableObserveOn mapSource = this.mapSource;
        FlowableObserveOn copyrightSource = this.copyrightSource;
        CopyrightBoundsMapper mapper = CopyrightBoundsMapper.instance;
        int defaultBufferSize = Flowable.bufferSize();
        Objects.requireNonNull(mapSource, "source1 is null");
        Objects.requireNonNull(copyrightSource, "source2 is null");
        // Adapts the two-argument mapper to the array form combineLatest uses; it expects an array
        // of exactly two values.
        Function combiner = Functions.toFunction(mapper);
        Publisher[] sources = {mapSource, copyrightSource};
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        //combine the latest map state and copyright settings into one request
        FlowableCombineLatest extractedAttributionsRequests = new FlowableCombineLatest<>(sources, combiner, bufferSize, false);
        // Moves JSON parsing and box matching off the main thread.
        Flowable logBoundsRequests = extractedAttributionsRequests.filter(NotSentinelPredicate.INSTANCE).observeOn(Schedulers.computation());
        AttributionConsumer consumer = AttributionConsumer.instance;
        Flowable logBoundsChanged = logBoundsRequests.doOnNext(consumer);
        CopyrightTextBuilder textBuilder = new CopyrightTextBuilder(this);

        return logBoundsChanged.map(textBuilder);
    }

    /*
        Holds the values needed to work out the attributions of one map state
     */
    public static final class AttributionsRequest {

        public static final AttributionsRequest EMPTY = new AttributionsRequest();
        // EMPTY is the sentinel the mapper returns while the map, its style or the copyrights are
        // missing; it is filtered out before any text is built.
        public static final AttributionsRequest SENTINEL = EMPTY;
        public LatLngBounds visibleBounds;
        public double currentZoom;
        public List<String> rasterSourceIds;
        public String styleJson;
        public HereCopyrights copyrights;

        public AttributionsRequest() {
        }

        @Override
        public final String toString() {
            return String.format("CopyrightAttributionsRequest: {visibleBounds: %s, currentZoom: %s, usedRasterSourceIds: %s}", this.visibleBounds, this.currentZoom, this.rasterSourceIds);
        }

        /**
         * Stores the given references as they are, including the list the mapper built.
         */
        public AttributionsRequest(LatLngBounds visibleBounds, double currentZoom, List<String> usedRasterSourceIds, String styleJsonString, HereCopyrights hereCopyrights) {
            this.visibleBounds = visibleBounds;
            this.currentZoom = currentZoom;
            this.rasterSourceIds = usedRasterSourceIds;
            this.styleJson = styleJsonString;
            this.copyrights = hereCopyrights;
        }
    }
}
