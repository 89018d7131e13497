/*
 * Map marker for a hunting stand. It picks the icon variant and text layout from the display text
 * and the text type. With a background, the label sits inside a badge: the icon name gets a label
 * suffix, and the text is anchored right and shortened to a short limit. Without a background, the
 * label sits below the icon with a white halo. Most getters branch on hasBackground and the length
 * of getDisplayNumber.
 */
package app.map.marker;

import com.application.hunting.R;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHStandPosition;
import com.application.hunting.map.enums.StandMarkerTextType;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.helpers.ColorUtils;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;

public final class StandMarker extends MapMarker {

    public static final StandMarkerTextType DEFAULT_TEXT_TYPE = StandMarkerTextType.NUM_WITH_BACKGROUND;
    public static final String TEXT_COLOR = ColorUtils.colorNameToHex(MapStyleConfig.STAND_TEXT_COLOR);
    public static final String HALO_COLOR = ColorUtils.getColorHexFromRes(R.color.white);

    public EHStand stand;
    public LatLng position;
    public boolean withText = true;
    public StandMarkerTextType textType = DEFAULT_TEXT_TYPE;

    /**
     * Both the stand and the text type are required. The stand's stored position is converted once
     * with MapUtils.mercatorToLatLng.
     */
    public StandMarker(EHStand stand, boolean hasText, StandMarkerTextType textType) {
        if (stand != null && textType != null) {
            this.stand = stand;
            this.withText = hasText;
            this.textType = textType;
            EHStandPosition standPosition = stand.getPosition();
            this.position = MapUtils.mercatorToLatLng(standPosition.getLatitude(), standPosition.getLongitude());
            iconScale = null;
        } else {
            throw new IllegalArgumentException("Arguments 'stand' and 'textType' cannot be null");
        }
    }

    @Override
    public String getId() {
        return stand.getId().toString();
    }

    @Override
    public Double getLatitude() {
        return position.getLatitude();
    }

    @Override
    public String getIconImage() {
        String iconName = MapUtils.getStandIconName(stand);

        // Badge variants exist only when text is shown with a background. Display text of 3 or
        // more characters uses the long badge. For example, "12" gives "_w_label" and "123" gives
        // "_w_long_label".
        if (withText && hasBackground()) {
            iconName += isLongLabel() ? "_w_long_label" : "_w_label";
        }

        return iconName;
    }

    @Override
    public Double getLongitude() {
        return position.getLongitude();
    }

    @Override
    public String getLabel() {
        String text = null;

        if (withText) {
            String displayNumber = getDisplayNumber();
            // With a background, text over 6 characters is cut to 4 characters plus an ellipsis,
            // so "1234567" becomes "1234…". Without a background, text over 25 characters is cut
            // to 25 plus an ellipsis.
            final int textLimit = hasBackground() ? 6 : 25;
            final int tail = hasBackground() ? 2 : 0;

            if (displayNumber.length() > textLimit) {
                displayNumber = displayNumber.substring(0, textLimit - tail) + "\u2026";
            }

            text = displayNumber;
        }

        return text;
    }

    @Override
    public String getDescription() {
        return stand.getNum();
    }

    @Override
    public Float getIconOffsetX() {
        // Shifts the icon so the badge lines up with the label. The longer badge needs the larger
        // offset.
        return withText && hasBackground() ? (isLongLabel() ? 17.8f : 9.8f) : null;
    }

    @Override
    public String getTextAnchor() {
        return hasBackground() ? "right" : "top";
    }

    @Override
    public Float getTextOffsetX() {
        if (hasBackground()) {
            // Short labels under 3 characters always get 2.6. Long labels get 5.5 when they have 5
            // or more characters, otherwise 4.0.
            float res = getDisplayNumber().length() >= 5 ? 5.5f : 4.0f;
            res = isLongLabel() ? res : 2.6f;
            return res;
        } else {
            return null;
        }
    }

    @Override
    public Float getTextSize() {
        if (hasBackground()) {
            // Labels of 5 or more characters shrink to 8 so they fit inside the badge.
            float res = getDisplayNumber().length() >= 5 ? 8.0f : 11.0f;
            return res;
        } else {
            return 9.0f;
        }
    }

    @Override
    public Float getTextOffsetY() {
        return hasBackground() ? 0.1f : 1.7f;
    }

    @Override
    public String getTextColor() {
        return TEXT_COLOR;
    }

    /**
     * Halo values are only given for labels without a background, where the text sits on the map.
     */
    @Override
    public Float getTextHaloWidth() {
        return hasBackground() ? null : MapStyleConfig.STAND_TEXT_HALO_WIDTH;
    }

    @Override
    public String getTextHaloColor() {
        return hasBackground() ? null : HALO_COLOR;
    }

    /**
     * Number-based text types show the normalised stand number, and other types show the stand's
     * name. Null becomes an empty string, so length checks never fail on null.
     */
    public String getDisplayNumber() {
        String displayNumber = textType == StandMarkerTextType.NUM_WITH_BACKGROUND ||
                textType == StandMarkerTextType.NUM_WITHOUT_BACKGROUND ?
                MapUtils.normalizeTypeName(stand.getNum()) : stand.getName();
        return displayNumber == null ? "" : displayNumber;
    }

    public boolean isLongLabel() {
        return getDisplayNumber().length() >= 3;
    }

    public boolean hasBackground() {
        return textType == StandMarkerTextType.NUM_WITH_BACKGROUND;
    }
}
