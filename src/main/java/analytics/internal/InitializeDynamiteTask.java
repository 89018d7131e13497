/*
 * Task that loads the measurement dynamite module, stores the resulting service on the owning
 * ColorResources and then initializes it with the context, a zzae describing the module version
 * and the given bundle. A load failure leaves the service null and skips initialization, and any
 * exception thrown along the way goes to reportException instead of escaping execute.
 */
package analytics.internal;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzae;

import java.util.Objects;

import wrapper.WrappedObject;

public final class InitializeDynamiteTask extends ColorResources.Task {
    public final Bundle bundle;
    public final Context context;
    public final ColorResources service;

    public InitializeDynamiteTask(ColorResources colorResources, Context context2, Bundle bundle2) {
        colorResources.super(true);
        this.service = colorResources;
        this.context = context2;
        this.bundle = bundle2;
    }

    @Override
    public final void execute() {
        try {
            ColorResources.prepare(this.context);
            boolean preferHighest = false;
            if (ColorResources.preferHighestVersion) {
                preferHighest = true;
            }
            ColorResources colorResources = this.service;
            Context context2 = this.context;
            Objects.requireNonNull(colorResources);
            MeasurementService measurementService;
            try {
                // preferHighest selects DynamiteModule.k, otherwise DynamiteModule.i, as the
                // loading strategy; a LoadingException is reported and turns into a null service.
                measurementService = MeasurementServiceStub.asInterface(DynamiteModule.load(context2,
                        preferHighest ? DynamiteModule.k : DynamiteModule.i,
                        "com.google.android.gms.measurement.dynamite")
                        .instantiate("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
            } catch (DynamiteModule.LoadingException e) {
                colorResources.reportException(e, true, false);
                measurementService = null;
            }
            colorResources.measurementService = measurementService;
            // Returns early when loading failed, so initialize is never called on a null service.
            if (this.service.measurementService == null) {
                Objects.requireNonNull(this.service);
                return;
            }
            int localVersion = DynamiteModule.a(this.context, "com.google.android.gms.measurement.dynamite");
            int remoteVersion = DynamiteModule.d(this.context, "com.google.android.gms.measurement.dynamite", false);
            int version;
            boolean usesLocal;
            // With preferHighest, version is the larger of the two and usesLocal is true only when
            // localVersion exceeds remoteVersion, e.g. 5 and 3 give 5 and true; otherwise a
            // positive localVersion wins, e.g. 0 and 7 give 7 and false.
            if (preferHighest) {
                version = Math.max(localVersion, remoteVersion);
                usesLocal = remoteVersion < localVersion;
            } else {
                usesLocal = localVersion > 0;
                version = localVersion > 0 ? localVersion : remoteVersion;
            }
            zzae initParams = new zzae(33025L, version, usesLocal, null, null, null, this.bundle);
            this.service.measurementService.initialize(new WrappedObject<>(this.context), initParams, this.timestamp);
        } catch (Exception e2) {
            this.service.reportException(e2, true, false);
        }
    }
}
