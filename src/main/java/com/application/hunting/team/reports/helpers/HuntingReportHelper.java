/*
 * Maps stored weather and wind direction codes to Android string resources and builds the display
 * text for a hunting report's weather rows and item types. A lazily created shared instance holds
 * three caches: the weather map, the direction map and the animal list. Each cache is filled on
 * first use and kept from then on. Both maps are filled in the ordinal order of WeatherItem and
 * ReportItemDirection, so a list position, an enum ordinal and a map key line up;
 * getDirectionLabels and getDirectionKey rely on this to turn a picked label back into a code.
 * Hunt type names come from the database on every call.
 */
package com.application.hunting.team.reports.helpers;

import android.util.Pair;

import com.application.hunting.R;
import com.application.hunting.dao.EHHuntType;
import com.application.hunting.dao.EHHuntingReport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.hunting.query.HuntingQueries;

import resources.ResourceProvider;

public final class HuntingReportHelper {
    /**
     * Filled on the first getWeatherResources call; keys are stored weather codes, and the empty
     * key stands for no weather.
     */
    public LinkedHashMap<String, Integer> weatherCodes = null;
    /**
     * Filled on the first getDirectionResources call; the empty key stands for no direction.
     */
    public LinkedHashMap<String, Integer> directionCodes = null;
    /**
     * Filled on the first isHuntableAnimal call with five codes.
     */
    public ArrayList<String> animalCodes = null;
    /**
     * Synchronized so concurrent first calls create a single instance; the caches themselves are
     * filled without locking.
     */
    public static synchronized HuntingReportHelper getInstance() {
        if (_instance == null) {
            _instance = new HuntingReportHelper();
        }
        return _instance;
    }

    /**
     * Ordinals 0 to 4 are the row indexes getWeatherRow accepts.
     */
    public enum WeatherRowEnum {
        WEATHER_TYPE,
        WEATHER_TEMPERATURE,
        WEATHER_AIR_PRESSURE,
        WEATHER_WIND_DIRECTION,
        WEATHER_WIND_SPEED
    }

    /**
     * Declared in the same order as the entries of getWeatherResources, so ordinal i matches the
     * i-th map entry.
     */
    public enum WeatherItem {
        WEATHER_DRY,
        WEATHER_HUMID,
        WEATHER_SUNNY,
        WEATHER_SNOWING,
        WEATHER_CLOUDY,
        WEATHER_PARTLY_CLOUDY,
        WEATHER_WET,
        WEATHER_NONE
    }

    public enum ReportItemType {
        HUNT_ITEM_SHOT,
        HUNT_ITEM_OBSERVED,
        HUNT_ITEM_NOT_FOUND_GAME
    }

    /**
     * Ordinal order matches getDirectionResources, so getDirectionKey(i) returns the code of the
     * i-th label from getDirectionLabels; DIRECTION_NONE pairs with the empty code.
     */
    public enum ReportItemDirection {
        DIRECTION_N,
        DIRECTION_NW,
        DIRECTION_W,
        DIRECTION_SW,
        DIRECTION_S,
        DIRECTION_SE,
        DIRECTION_E,
        DIRECTION_NE,
        DIRECTION_NONE
    }

    /**
     * Set only by getInstance; getWeatherRow reads it directly, so getInstance must have run
     * first.
     */
    public static HuntingReportHelper _instance;
    public ResourceProvider resourceHelper = ResourceProvider.getInstance();

    public final Map<String, Integer> getWeatherResources() {
        if (weatherCodes == null) {
            weatherCodes = new LinkedHashMap<>();
            weatherCodes.put("weather.dry", R.string.dry);
            weatherCodes.put("weather.humid", R.string.humid);
            weatherCodes.put("weather.sunny", R.string.sunny);
            weatherCodes.put("weather.snowing", R.string.snow);
            weatherCodes.put("weather.cloudy", R.string.cloudy);
            weatherCodes.put("weather.partly-cloudy", R.string.partly_cloudy);
            weatherCodes.put("weather.wet", R.string.wet);
            weatherCodes.put("", R.string.action_tracking_mode_none);
        }

        return weatherCodes;
    }

    /**
     * Resolves each direction resource in map order, giving nine labels: the eight directions,
     * then the none label at index 8.
     */
    public final List<String> getDirectionLabels() {
        List<String> labels = new ArrayList<>();
        Map<String, Integer> codes = getDirectionResources();
        for (Integer code : codes.values()) {
            labels.add(resourceHelper.getString(code));
        }

        return labels;
    }

    public final Map<String, Integer> getDirectionResources() {
        if (directionCodes == null) {
            directionCodes = new LinkedHashMap<>();
            directionCodes.put("dirrection.N", R.string.direction_N);
            directionCodes.put("dirrection.NW", R.string.direction_NW);
            directionCodes.put("dirrection.W", R.string.direction_W);
            directionCodes.put("dirrection.SW", R.string.direction_SW);
            directionCodes.put("dirrection.S", R.string.direction_S);
            directionCodes.put("dirrection.SE", R.string.direction_SE);
            directionCodes.put("dirrection.E", R.string.direction_E);
            directionCodes.put("dirrection.NE", R.string.direction_NE);
            directionCodes.put("", R.string.action_tracking_mode_none);
        }

        return directionCodes;
    }

    /**
     * A null or empty code gives the none label without touching the map; any other code must be a
     * key of the direction map, because the lookup result is unboxed to int.
     */
    public final int getDirectionResource(final String itemCode) {
        if ((itemCode == null) || (itemCode.length() == 0)) {
            return R.string.action_tracking_mode_none;
        }
        return getDirectionResources().get(itemCode);
    }

    /**
     * The resource starts as the shot label, so that label is also the result if no case matches.
     */
    public final String getItemTypeLabel(final ReportItemType reportItem) {
        int resource = R.string.shot_game;
        switch (reportItem) {
            case HUNT_ITEM_SHOT:
                resource = R.string.shot_game;
                break;
            case HUNT_ITEM_OBSERVED:
                resource = R.string.observation;
                break;
            case HUNT_ITEM_NOT_FOUND_GAME:
                resource = R.string.not_found_game;
                break;
        }

        return resourceHelper.getString(resource);
    }

    /**
     * Exact, case-sensitive match against five codes; null or any code outside the list gives
     * false.
     */
    public final Boolean isHuntableAnimal(final String itemCode) {
        if (animalCodes == null) {
            animalCodes = new ArrayList<>();
            String animalItem;
            animalItem = "moose.male";
            animalCodes.add(animalItem);
            animalItem = "red-deer.male";
            animalCodes.add(animalItem);
            animalItem = "roe-deer.male";
            animalCodes.add(animalItem);
            animalItem = "deer.sika.male";
            animalCodes.add(animalItem);
            animalItem = "deer.key.male";
            animalCodes.add(animalItem);
        }

        return animalCodes.contains(itemCode);
    }

    /**
     * Builds a title and value pair for one of the five weather rows. Missing numbers show as 0,
     * and an index outside 0 to 4 gives two empty strings. Example: a report with wind speed 4 at
     * row 4 yields the wind speed title and 4.0, with the decimal mark set by the default locale.
     */
    public final Pair<String, String> getWeatherRow(final int rowIndex, final EHHuntingReport entry) {
        String title;
        String value;
        final Pair<String, String> row;
        if (rowIndex == WeatherRowEnum.WEATHER_TYPE.ordinal()) {
            title = resourceHelper.getString(R.string.weather);
            String weather = entry.getWeather();
            // A non-empty weather code must be a key of the weather map, since the lookup result
            // is unboxed to int.
            int valueCode = ((weather == null) || (weather.length() == 0))
                    ? R.string.action_tracking_mode_none
                    : _instance.getWeatherResources().get(weather);
            value = resourceHelper.getString(valueCode);
        } else if (rowIndex == WeatherRowEnum.WEATHER_TEMPERATURE.ordinal()) {
            title = resourceHelper.getString(R.string.temperature);
            int itemTemp = 0;
            if (entry.getTemperature() != null) {
                // Converted with intValue, so only the integer part is shown.
                itemTemp = entry.getTemperature().intValue();
            }
            value = String.format("%d", itemTemp);
        } else if (rowIndex == WeatherRowEnum.WEATHER_AIR_PRESSURE.ordinal()) {
            title = resourceHelper.getString(R.string.air_pressure);
            long pressure = 0;
            if (entry.getAirPressure() != null) {
                pressure = entry.getAirPressure().longValue();
            }
            value = String.format("%d", pressure);
        } else if (rowIndex == WeatherRowEnum.WEATHER_WIND_DIRECTION.ordinal()) {
            title = resourceHelper.getString(R.string.wind_direction);
            // Uses the same rule as getDirectionResource: a null or empty code shows the none
            // label.
            int code = _instance.getDirectionResource(entry.getWindDirection());
            value = resourceHelper.getString(code);
        } else if (rowIndex == WeatherRowEnum.WEATHER_WIND_SPEED.ordinal()) {
            title = resourceHelper.getString(R.string.wind_speed);
            float windSpeed = 0.0F;
            if (entry.getWindSpeed() != null) {
                windSpeed = entry.getWindSpeed().floatValue();
            }
            // One decimal place, formatted with the default locale.
            value = String.format("%.1f", windSpeed);
        } else {
            title = "";
            value = "";
        }
        row = new Pair<>(title, value);

        return row;
    }

    /**
     * Queries all hunt types on every call and returns their names in query order; nothing is
     * cached.
     */
    public final List<String> getHuntTypeNames() {
        List<EHHuntType> huntTypes = HuntingQueries.findAllHuntTypes();
        List<String> names = new ArrayList<>();
        for (final EHHuntType itemType : huntTypes) {
            names.add(itemType.getName());
        }

        return names;
    }

    /**
     * Turns a position in the direction label list into the stored code; 8 (DIRECTION_NONE) falls
     * to the default and returns the empty code, and the index must lie in 0 to 8. Example: 2
     * gives DIRECTION_W and its code, the key whose label is third in getDirectionLabels.
     */
    public final String getDirectionKey(Integer itemIndex) {
        final ReportItemDirection itemEnum = ReportItemDirection.values()[itemIndex];
        String code = "";
        switch (itemEnum) {
            case DIRECTION_N:
                code = "dirrection.N";
                break;
            case DIRECTION_NW:
                code = "dirrection.NW";
                break;
            case DIRECTION_W:
                code = "dirrection.W";
                break;
            case DIRECTION_SW:
                code = "dirrection.SW";
                break;
            case DIRECTION_S:
                code = "dirrection.S";
                break;
            case DIRECTION_SE:
                code = "dirrection.SE";
                break;
            case DIRECTION_E:
                code = "dirrection.E";
                break;
            case DIRECTION_NE:
                code = "dirrection.NE";
                break;
            default:
                break;
        }

        return code;
    }
}
