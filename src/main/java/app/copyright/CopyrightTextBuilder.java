package app.copyright;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mapsettings.HereCopyrights;
import mapsettings.StyleCopyrightsResponse;
import app.permission.PermissionHelper;

/*
    Serves either as the function that turns an attributions request into copyright text,
    or as the callback that requests the permission of a PermissionHelper, depending on the wrapped instance
 */
public final class CopyrightTextBuilder implements Function<CopyrightAttributions.AttributionsRequest, String>, PermissionHelper.PermissionCallback {
    public final Object inst;

    @Override
    public final String apply(CopyrightAttributions.AttributionsRequest attribRequest) {

        String text = "";
        //extracted bounding boxes for data visible in current viewport
        //extracted boxes to the copyright text responsible for their generation

        CopyrightAttributions attributions = (CopyrightAttributions) inst;

        if (attribRequest.copyrights != null) {
            List<String> rasterSourceIds = attribRequest.rasterSourceIds;
            String stylesJson = attribRequest.styleJson;

            List<String> interestingMapStyles = new ArrayList<>();
            // A copy, because STYLE_IDS comes from Arrays.asList, which is fixed-size and would
            // throw on remove.
            List<String> stylesToQuery = new ArrayList<>(CopyrightAttributions.STYLE_IDS);
            Map<String, List<String>> untypedStyles = new HashMap<>();
            StyleCopyrightsResponse response = new Gson()
                    .fromJson(stylesJson, StyleCopyrightsResponse.class);

            if (response != null) {
                for (Map.Entry<String, StyleCopyrightsResponse.CopyrightEntry> entry : response.getEntries().entrySet()
                ) {
                    StyleCopyrightsResponse.CopyrightEntry copyrights = entry.getValue();

                    // Only entries with at least one URL are kept, keyed by source id.
                    if (copyrights != null && copyrights.getUrls() != null && copyrights.getUrls().size() > 0) {
                        untypedStyles.put(entry.getKey(), copyrights.getUrls());
                    }
                }
            }

            //determine style types based of the returned raster source ids and untyped styles
            for (String rasterSourceId : rasterSourceIds) {
                // Stops early once every known style has been found.
                if (stylesToQuery.size() == 0) {
                    break;
                }

                List<String> styleUrls = untypedStyles.get(rasterSourceId);

                if (styleUrls != null) {
                    if (styleUrls.size() > 0) {
                        for (String styleUrl : styleUrls) {
                            if (styleUrl == null) {
                                continue;
                            }

                            String interestingMapStyle = null;
                            String styleLowerCase = styleUrl.toLowerCase();
                            for (String mapStyle : stylesToQuery
                            ) {
                                // For "explore.day" the pattern is "style=explore.day&size", which
                                // matches "…?style=explore.day&size=256". The "style=" prefix
                                // keeps "satellite.day" from matching a URL with
                                // "style=explore.satellite.day&size".
                                String urlPattern = String.format("style=%s%s", mapStyle, "&size").toLowerCase();

                                if (styleLowerCase.contains(urlPattern)) {
                                    interestingMapStyle = mapStyle;
                                    break;
                                }
                            }

                            if (interestingMapStyle != null) {
                                interestingMapStyles.add(interestingMapStyle);
                                // Removing the style adds it at most once and lets the check above
                                // end the outer loop.
                                stylesToQuery.remove(interestingMapStyle);
                            }
                        }
                    }
                }
            }

            final LatLngBounds visibleBounds = attribRequest.visibleBounds;
            final double currentZoom = attribRequest.currentZoom;
            final HereCopyrights copyrights = attribRequest.copyrights;

            ArrayList<String> copyrightTexts = new ArrayList<>();
            Map<String, List<HereCopyrights.CopyrightRange>> styleCopyrightRanges = copyrights.getCopyrightRanges();

            if (styleCopyrightRanges != null && copyrights.getStyleInfo() != null && copyrights.getStyleInfo().getMapping() != null
                    && copyrights.getStyleInfo().getMapping().getRangeIdsByStyle() != null) {
                Map<String, List<String>> styleMapping = copyrights.getStyleInfo().getMapping().getRangeIdsByStyle();

                for (String style : interestingMapStyles
                ) {
                    if (styleMapping.get(style) != null) {
                        List<String> rangeIds = styleMapping.get(style);

                        for (String rangeId : rangeIds
                        ) {
                            if (copyrights.getCopyrightRanges().get(rangeId) != null) {
                                List<HereCopyrights.CopyrightRange> ranges = copyrights.getCopyrightRanges().get(rangeId);

                                for (HereCopyrights.CopyrightRange rangeData : ranges
                                ) {
                                    // Both ends are inclusive and compared as floats, e.g. zoom
                                    // 12.5 passes a range of 10 to 14.
                                    if (currentZoom >= rangeData.getMinZoom().floatValue() && currentZoom <= rangeData.getMaxZoom().floatValue()) {

                                        for (HereCopyrights.CopyrightBox box : rangeData.getBoxes()
                                        ) {
                                            final LatLngBounds targetBounds = LatLngBounds.from(box.getNorth(), box.getEast(), box.getSouth(), box.getWest());
                                            // intersect returns null when the boxes do not
                                            // overlap.
                                            final boolean intersects = visibleBounds.intersect(targetBounds) != null;

                                            if (intersects) {
                                                final String copyrightText = rangeData.getText();

                                                // The contains check drops repeated texts and keeps
                                                // the order in which they were first found.
                                                if (!copyrightTexts.contains(copyrightText)) {
                                                    copyrightTexts.add(copyrightText);
                                                }

                                                // One overlapping box is enough for a range, so its
                                                // remaining boxes are not checked.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            copyrightTexts.size();

            // Joins the texts with ", ", e.g. ["A", "B"] gives "A, B".
            if (copyrightTexts.size() > 0) {
                StringBuilder builder = new StringBuilder(copyrightTexts.get(0));

                for (int i = 1; i < copyrightTexts.size(); i++) {
                    builder.append(", ").append(copyrightTexts.get(i));
                }

                text = builder.toString();
            }
        }

        return text;
    }

    @Override
    public final void onComplete() {
        ((PermissionHelper) inst).requestSystemPermission();
    }

    public CopyrightTextBuilder(Object inst) {
        this.inst = inst;
    }
}
