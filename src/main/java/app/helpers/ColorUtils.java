package app.helpers;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.map.ColorEnum;

public final class ColorUtils {

    /**
     * The color of a color resource, read with the application context.
     */
    public static int getColor(int colorResId) {
        return ContextCompat.getColor(EasyhuntApp.appContext, colorResId);
    }

    /**
     * "#RRGGBB" of a color; the alpha is dropped. Example: -1 (white) gives "#FFFFFF".
     */
    public static String toHexString(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static String getColorHexFromRes(int colorResId) {
        return toHexString(getColor(colorResId));
    }

    /**
     * "#RRGGBB" of a color name of the server ("red", "blue", ...); an unknown or null name gives
     * black, as ColorEnum.fromColorName does.
     */
    public static String colorNameToHex(String colorName) {
        return "#" + ColorEnum.fromColorName(colorName).getColorHex();
    }

    /**
     * The color of a stand icon of the named color.
     */
    public static int getStandIconColor(Context context, String colorName) {
        return Color.parseColor(colorNameToHex(colorName));
    }
}
