package app.map.util;

import com.application.hunting.map.ColorEnum;

import app.helpers.AppUtils;
import app.mapstyle.AltZoomScaleProvider;
import app.mapstyle.LocationHolder;
import app.mapstyle.ZoomScaleProvider;

import java.util.Arrays;
import java.util.List;

/**
 * Centralized map style configuration, colors, font records, and static settings used by map components.
 */
public abstract class MapStyleConfig {
    //region Colors
    public static final String colorLabel = ColorEnum.BLACK.toString();

    static {
        AppUtils.dpToPx(2);
        AppUtils.dpToPx(30);
    }

    public static final String colorName = ColorEnum.BLACK.getColorName();
    //endregion

    //region Scale
    public static final Float defaultScale = 1.3f;
    //endregion

    //region Text
    public static final int labelSize = (int) AppUtils.dpToPx(18);
    /**
     * Largest side, in pixels, of a symbol icon in the symbol type list (32dp, the size of the
     * row's image view).
     */
    public static final int ICON_MAX_SIZE = (int) AppUtils.dpToPx(32);

    static {
        AppUtils.dpToPx(18);
        AppUtils.dpToPx(10);
        AppUtils.dpToPx(0);
        AppUtils.dpToPx(3);
    }
    //endregion

    //region Default colors
    public static final String defaultStandColor = ColorEnum.BLACK.getColorName();
    public static final String defaultTowerColor = ColorEnum.BLACK.getColorName();
    //endregion

    public static final Float scale = defaultScale;
    public static final float width0dp = AppUtils.dpToPx(2);

    //region Other
    public static final Float[] lineDashA = new Float[]{3f, 3f};
    public static final Float[] lineDashB = new Float[]{3f, 3f};
    public static final Float[] lineDashC = new Float[]{2f, 2f};
    public static final float borderWidth = AppUtils.dpToPx(1);
    //endregion

    //region Opacity
    public static final Float opacityFull = 1f;
    public static final Float opacityNone = 0f;
    /**
     * Each alias must stay below the field it reads, since Java rejects forward references in
     * static initializers.
     */
    public static final Float opacityHidden = opacityNone;
    //endregion

    //region Float
    public static final Float symbolSize = 14.3f;
    //endregion

    //region Opacity
    public static final Float fillOpacity = opacityFull;
    /**
     * These chains resolve to fixed values: halo, text, icon, outline and fillCircle opacity all
     * end at 0, circle opacity at 1.
     */
    public static final Float haloOpacity = opacityHidden;
    public static final Float textOpacity = haloOpacity;
    public static final Float iconOpacity = textOpacity;
    public static final Float outlineOpacity = iconOpacity;
    public static final Float circleOpacity = fillOpacity;
    public static final Float highOpacity = 0.8f;
    //endregion

    //region Opacity
    public static final Float midOpacity = 0.7f;
    public static final Float fillCircleOpacity = outlineOpacity;
    //endregion

    public static final LocationHolder locationHolder = new LocationHolder();

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final ZoomScaleProvider zoomScaleProvider = new ZoomScaleProvider();

    public static final AltZoomScaleProvider altZoomScaleProvider = new AltZoomScaleProvider();

    /**
     * Font name groups.
     */
    public interface FontNames {
        String[] labelFonts = new String[]{"helvetica-neue-bold"};
        String[] symbolFonts = new String[]{"Open Sans Regular", "Arial Unicode MS Regular"};
    }

    // Zoom-level lookup tables
    public static final int[] ZOOM_RADII = new int[]{30, 80, 150, 300, 500, 1000, 2000, 5000, 10000};
    /**
     * Both tables hold nine entries, with radii rising from 30 to 10000 while widths fall from
     * 13.5 to 4; keep their lengths equal.
     */
    public static final float[] ZOOM_WIDTHS = new float[]{13.5f, 12.5f, 12f, 11f, 10f, 8.5f, 7.5f, 6f, 4f};

    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw.
     */
    public static final List<Integer> refreshIntervals = Arrays.asList(10, 30, 60, 120, 240, 600, 1440);

    //region Line layers
    /**
     * Line widths are in density-independent pixels, as the map's line-width property takes them.
     */
    public static final double lineWidth = 1.0;
    public static final float distanceCircleWidth = 1.5f;
    public static final Float[] dogTrackDashArray = lineDashA;
    public static final Float[] userTrackDashArray = lineDashC;
    //endregion

    //region Marker text
    public static final String STAND_TEXT_COLOR = colorName;
    public static final String SYMBOL_TEXT_COLOR = colorName;
    public static final String gameAreaOutlineColor = colorName;
    public static final Float STAND_TEXT_HALO_WIDTH = 1.0f;
    public static final Float SYMBOL_TEXT_HALO_WIDTH = 1.0f;
    //endregion

    //region Raster layers
    /**
     * Orthophotos are dimmed over the satellite map so that both stay readable; over the other
     * maps they are drawn as they come, only slightly muted.
     */
    public static final Float satelliteOrthophotoOpacity = highOpacity;
    public static final Float satelliteOrthophotoHueRotate = 0f;
    public static final Float satelliteOrthophotoContrast = 0.1f;
    public static final Float satelliteOrthophotoBrightnessMin = 0f;
    public static final Float orthophotoOpacity = opacityFull;
    public static final Float orthophotoHueRotate = 0f;
    public static final Float orthophotoContrast = 0f;
    public static final Float orthophotoBrightnessMin = 0f;
    public static final Float orthophotoSaturation = -0.2f;
    /**
     * Property boundaries are requested only from the zoom level where their tiles are served
     * (10.9, as for the other WMS layers).
     */
    public static final Float boundaryMinZoom = 10.9f;
    public static final Float boundaryOpacity = highOpacity;
    public static final Float boundaryHueRotate = 0f;
    public static final Float boundaryContrast = 0f;
    //endregion
}
