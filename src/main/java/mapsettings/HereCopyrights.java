package mapsettings;

import java.util.List;
import java.util.Map;

/**
 * The HERE map copyrights: per range id, the texts to show with the zoom levels and areas they
 * cover, and per style, the range ids that apply to it.
 */
public final class HereCopyrights {
    private Map<String, List<CopyrightRange>> copyrightRanges;
    private StyleInfo styleInfo;

    public Map<String, List<CopyrightRange>> getCopyrightRanges() {
        return copyrightRanges;
    }

    public StyleInfo getStyleInfo() {
        return styleInfo;
    }

    /**
     * A copyright text and where it applies: between two zoom levels, inside any of the boxes.
     */
    public static final class CopyrightRange {
        private Double minZoom;
        private Double maxZoom;
        private String text;
        private List<CopyrightBox> boxes;

        public Double getMinZoom() {
            return minZoom;
        }

        public Double getMaxZoom() {
            return maxZoom;
        }

        public String getText() {
            return text;
        }

        public List<CopyrightBox> getBoxes() {
            return boxes;
        }
    }

    /**
     * An area given by its bounding latitudes and longitudes.
     */
    public static final class CopyrightBox {
        private double north;
        private double east;
        private double south;
        private double west;

        public double getNorth() {
            return north;
        }

        public double getEast() {
            return east;
        }

        public double getSouth() {
            return south;
        }

        public double getWest() {
            return west;
        }
    }

    public static final class StyleInfo {
        private Mapping mapping;

        public Mapping getMapping() {
            return mapping;
        }
    }

    /**
     * The range ids that apply to each map style.
     */
    public static final class Mapping {
        private Map<String, List<String>> rangeIdsByStyle;

        public Map<String, List<String>> getRangeIdsByStyle() {
            return rangeIdsByStyle;
        }
    }
}
