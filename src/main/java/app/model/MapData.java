/*
 * Holds one map's content as public lists, one for each kind of drawable object from the dao
 * package, plus its settings and map type. The class has no logic, and every field starts as null
 * until something assigns it, so readers must check each list before iterating it.
 */
package app.model;

import com.application.hunting.dao.EHArea;
import com.application.hunting.dao.EHArrow;
import com.application.hunting.dao.EHBorder;
import com.application.hunting.dao.EHCircle;
import com.application.hunting.dao.EHGameArea;
import com.application.hunting.dao.EHGameCamera;
import com.application.hunting.dao.EHImage;
import com.application.hunting.dao.EHLabel;
import com.application.hunting.dao.EHLine;
import com.application.hunting.dao.EHMapLayer;
import com.application.hunting.dao.EHRectangle;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHSymbol;

import java.util.ArrayList;

public final class MapData {
    public ArrayList<EHArea> areas;
    public ArrayList<EHArrow> arrows;
    public ArrayList<EHBorder> borders;
    public ArrayList<EHCircle> circles;
    public ArrayList<EHGameArea> gameAreas;
    public ArrayList<EHGameCamera> gameCameras;
    public ArrayList<EHImage> images;
    public ArrayList<EHMapLayer> mapLayers;
    public ArrayList<EHLabel> labels;
    public ArrayList<EHLine> lines;
    /**
     * The nested settings, from which MapSettings derives the stand marker text type.
     */
    public MapSettings mapSettings;
    public String mapType;
    public ArrayList<EHRectangle> rectangles;
    public ArrayList<EHStand> stands;
    public ArrayList<EHSymbol> symbols;
}
