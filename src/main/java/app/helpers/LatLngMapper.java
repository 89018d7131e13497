/*
 * Converts user positions into map coordinates, one LatLng per position in the same order; a null
 * list gives an empty list.
 */
package app.helpers;

import com.application.hunting.dao.EHUserPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LatLngMapper {

    public static List<LatLng> toLatLngList(List<EHUserPosition> userPositions) {
        List<LatLng> latLngList = new ArrayList<>();
        if (userPositions != null) {
            for(EHUserPosition userPosition : userPositions) {
                LatLng position = new LatLng(
                        userPosition.getLatitude().doubleValue(),
                        userPosition.getLongitude().doubleValue()
                );
                latLngList.add(position);
            }
        }
        return latLngList;
    }
}
