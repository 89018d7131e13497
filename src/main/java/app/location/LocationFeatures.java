/*
 * Feature descriptors, each at version 1. SUPPORT_CONTEXT_FEATURE has its own constant because
 * LastLocationOperation checks for it; FEATURES lists all four.
 */
package app.location;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {

    public static final Feature SUPPORT_CONTEXT_FEATURE = new Feature("support_context_feature_id", 1L);
    public static final Feature[] FEATURES = {new Feature("name_ulr_private", 1L),
            new Feature("name_sleep_segment_request", 1L),
            SUPPORT_CONTEXT_FEATURE,
            new Feature("get_current_location", 1L)};
}
