/*
 * Plain mutable holder of styling options shared by a layer's constructor and its add method.
 * Boxed fields stay null until a constructor or subclass sets them, and each layer builder reads
 * only the fields for its own layer kind.
 */
package map.layers;

public final class LayerSettings {
    public String[] textFont;
    public Boolean textAllowOverlap;
    public String textAnchor;
    public String textJustify;
    public Float textHaloBlur;
    public Float textHaloWidth;
    public Float textSize;

    public Boolean iconAllowOverlap;
    public String iconAnchor;

    public String lineCap;
    public String lineJoin;
    public Float minZoom;

    public Integer textHaloColor;
    public Float[] dashArray;
    /// RASTER PROPS
    public Float rasterContrast;
    public Float rasterBrightnessMin;
    public Float rasterOpacity;
    public Float rasterHueRotate;
    public Float rasterSaturation;

    public int tileSize;

    public String sourceId;
    public boolean animated;

}
