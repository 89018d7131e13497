/*
 * Map marker for a user-placed symbol. The icon is derived from the symbol type, and the label
 * from its name. The description is a translated string looked up from the symbol type, falling
 * back to the name.
 */
package app.map.marker;

import android.content.res.Resources;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHSymbol;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.helpers.ColorUtils;
import resources.ResourceProvider;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;

public final class SymbolMarker extends MapMarker {

    public static final String TEXT_COLOR = ColorUtils.colorNameToHex(MapStyleConfig.SYMBOL_TEXT_COLOR);
    public static final String HALO_COLOR = ColorUtils.getColorHexFromRes(R.color.white);

    public EHSymbol symbol;
    public LatLng position;

    /**
     * Requires a symbol. Its stored coordinates are converted to LatLng once here.
     */
    public SymbolMarker(EHSymbol symbol) {
        if (symbol != null) {
            this.symbol = symbol;
            this.position = MapUtils.mercatorToLatLng(symbol.getLatitude(), symbol.getLongitude());
            iconScale = null;
        } else {
            throw new IllegalArgumentException("Argument 'symbol' cannot be null");
        }
    }

    @Override
    public String getId() {
        return symbol.getId().toString();
    }

    @Override
    public Double getLatitude() {
        return position.getLatitude();
    }

    @Override
    public String getIconImage() {
        // The icon name is the type with underscores turned into hyphens and then lowercased. For
        // example, "HIGH_SEAT" becomes "high-seat".
        return symbol.getType().replace("_", "-").toLowerCase();
    }

    @Override
    public Double getLongitude() {
        return position.getLongitude();
    }

    @Override
    public String getLabel() {
        String displayNumber = symbol.getName();
        displayNumber = displayNumber != null ? displayNumber : "";

        // Names over 25 characters are cut to 25 plus an ellipsis. A null name gives an empty
        // label.
        if (displayNumber.length() > 25) {
            displayNumber = displayNumber.substring(0, 25) + "\u2026";
        }

        return displayNumber;
    }

    @Override
    public String getDescription() {
        String res;
        String iconName = MapUtils.getSymbolIconName(symbol.getType().toLowerCase());
        String pkg = EasyhuntApp.appContext.getPackageName();
        Resources resources = EasyhuntApp.appContext.getResources();
        // getIdentifier returns 0 when no string resource has that name. In that case the symbol's
        // own name is used instead of a translation.
        int resourceId = resources.getIdentifier(iconName, "string", pkg);

        if (resourceId != 0) {
            res = ResourceProvider.getInstance().translate(resources.getString(resourceId));
        } else {
            res = symbol.getName();
        }

        return res;
    }

    /**
     * Labels sit below the icon with a fixed offset, size, colour and white halo.
     */
    @Override
    public Float getTextOffsetY() {
        return 1.7f;
    }

    @Override
    public String getTextAnchor() {
        return "top";
    }

    @Override
    public String getTextColor() {
        return TEXT_COLOR;
    }

    @Override
    public Float getTextHaloWidth() {
        return MapStyleConfig.SYMBOL_TEXT_HALO_WIDTH;
    }

    @Override
    public String getTextHaloColor() {
        return HALO_COLOR;
    }

    @Override
    public Float getTextSize() {
        return 9.0f;
    }
}
