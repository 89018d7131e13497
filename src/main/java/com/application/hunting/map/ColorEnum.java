/*
 * Maps each color to a display name and a six-digit RGB hex string, and lets callers look a color
 * up by name, with BLACK as the fallback. Stand and track pickers each get their own subset as a
 * new array. isStandColor checks membership in the stand subset by identity.
 */
package com.application.hunting.map;

/**
 * Color for stands and tracks<br/>
 */
public enum ColorEnum {

    BLACK("black", "000000"),
    RED("red", "FF0000"),
    PURPLE("purple", "FF00FF"),
    GREEN("green", "00FF00"),
    BLUE("blue", "0000FF"),
    TURQUOISE("turquoise", "25DBCB"),
    YELLOW("yellow", "FBD850"),
    YELLOW_HEX("#fbd850", "FBD850"),
    ORANGE("orange", "FC8C2E");


    private String colorName;
    private String colorHex;

    ColorEnum(final String colorName,
              final String colorHex) {
        this.colorName = colorName;
        this.colorHex = colorHex;
    }

    /**
     * Matching ignores case and walks values() in declaration order, so "Red" returns RED; null or
     * an unknown name such as "pink" matches nothing and falls through to BLACK instead of
     * returning null.
     */
    public static ColorEnum fromColorName(String colorName) {
        for (ColorEnum ce : ColorEnum.values()) {
            if (ce.getColorName().equalsIgnoreCase(colorName)) {
                return ce;
            }
        }

        return getDefault();
    }

    public static ColorEnum getDefault() {
        return BLACK;
    }

    /**
     * @return list of stand colors
     */
    public static ColorEnum[] getStandColors() {
        // A new array is built on each call, so a caller may change it without affecting later
        // calls or isStandColor.
        return new ColorEnum[]{
                BLACK,
                BLUE,
                GREEN,
                RED,
                YELLOW
        };
    }

    /**
     * @return list of gps track colors
     */
    public static ColorEnum[] getTrackColors() {
        return new ColorEnum[]{
                RED,
                PURPLE,
                GREEN,
                YELLOW,
                TURQUOISE,
                BLUE,
                ORANGE
        };
    }

    public static boolean isStandColor(ColorEnum color) {
        ColorEnum[] standColors = getStandColors();
        for (ColorEnum ce : standColors) {
            if (ce == color) {
                return true;
            }
        }
        return false;
    }

    public String getColorHex() {
        return colorHex;
    }

    public String getColorName() {
        return colorName;
    }

    @Override
    public String toString() {
        return colorName;
    }
}
