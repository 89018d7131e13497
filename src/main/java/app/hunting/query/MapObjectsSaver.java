package app.hunting.query;

import app.model.MapData;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHArea;
import com.application.hunting.dao.EHArrow;
import com.application.hunting.dao.EHBorder;
import com.application.hunting.dao.EHCircle;
import com.application.hunting.dao.EHCircleDao;
import com.application.hunting.dao.EHCirclePositionDao;
import com.application.hunting.dao.EHGameArea;
import com.application.hunting.dao.EHGameCamera;
import com.application.hunting.dao.EHGameCameraDao;
import com.application.hunting.dao.EHGameCameraPositionDao;
import com.application.hunting.dao.EHImage;
import com.application.hunting.dao.EHImageDao;
import com.application.hunting.dao.EHImagePositionDao;
import com.application.hunting.dao.EHLabel;
import com.application.hunting.dao.EHLabelDao;
import com.application.hunting.dao.EHLabelPositionDao;
import com.application.hunting.dao.EHLine;
import com.application.hunting.dao.EHMapLayer;
import com.application.hunting.dao.EHRectangle;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHStandDao;
import com.application.hunting.dao.EHStandPositionDao;
import com.application.hunting.dao.EHSymbol;

import de.greenrobot.dao.AbstractDao;

import mapevents.VoidResult;

import app.prefs.Prefs;

import java.util.List;
import java.util.concurrent.Callable;

import static app.hunting.query.HuntingQueries.findAreasByTeam;
import static app.hunting.query.HuntingQueries.findArrowsByTeam;
import static app.hunting.query.HuntingQueries.findBordersByTeam;
import static app.hunting.query.HuntingQueries.findCirclesByTeam;
import static app.hunting.query.HuntingQueries.findGameAreasByTeam;
import static app.hunting.query.HuntingQueries.findGameCamerasByTeam;
import static app.hunting.query.HuntingQueries.findLabelsByTeam;
import static app.hunting.query.HuntingQueries.findLinesByTeam;
import static app.hunting.query.HuntingQueries.findStandsByTeam;
import static app.hunting.query.HuntingQueries.findSymbolsByTeam;
import static app.hunting.query.HuntingQueries.requireStandTeamIds;
import static app.hunting.query.HuntingQueries.requireSymbolTeamIds;

/**
 * Replaces the current team's map objects in the local database with those in mapObjects, one kind
 * at a time. Each kind is validated, then its stored rows are deleted, then the new ones are
 * inserted. A validation failure throws before that kind's delete, but kinds handled earlier in
 * this method are already replaced.
 */
public final class MapObjectsSaver implements Callable<VoidResult> {
    public final DaoSession session;
    public final MapData mapObjects;

    public MapObjectsSaver(final DaoSession session, final MapData mapObjects) {
        this.session = session;
        this.mapObjects = mapObjects;
    }

    /**
     * Exceptions from verify(), the require helpers or the daos leave this method and stop every
     * kind that comes after.
     */
    @Override
    public final VoidResult call() throws Exception {

        // border save routine
        {
            // get borders
            final List<EHBorder> borders = this.mapObjects.borders;

            // verify border(s)
            for (final EHBorder eh : borders.toArray(new EHBorder[0])) {
                // Every border is checked before anything is deleted, so a null teamId throws
                // while the team's stored borders are still in place.
                if (eh.getTeamId() == null)
                    throw new IllegalArgumentException(
                            "The 'teamId' field for the EHBorder cannot be null."
                    );
            }

            // delete all borders of the current team
            final long teamId = Prefs.getTeamId();
            // Deletion is scoped by the team id from AppSettings, not by the borders' own teamId.
            // An incoming border from another team is inserted, but its older rows are not
            // removed.
            final List<EHBorder> inDb = findBordersByTeam(this.session, teamId);
            if (inDb.size() > 0) {
                for (final EHBorder eh : inDb)
                    eh.deleteCascade();
            }

            // insert all borders cascade
            for (final EHBorder border : borders) {
                // The border and its dependent rows are written through the session.
                border.insertCascade(this.session);
            }
        }

        // circles save routine
        {
            final List<EHCircle> circles = this.mapObjects.circles;

            // verify the circles
            for (final EHCircle circle : circles)
                circle.verify();

            // get the daos
            final EHCircleDao circleDao = this.session.getEHCircleDao();
            // Both daos are passed on, so each circle's position row is written alongside the
            // circle.
            final EHCirclePositionDao circlePositionDao = this.session.getEHCirclePositionDao();

            // delete any existing circles from the db
            final long teamId = Prefs.getTeamId();
            // Only the current team's circles are removed; rows of other teams stay.
            for (final EHCircle inDb : findCirclesByTeam(this.session, teamId))
                inDb.deleteCascade();

            // insert all circles
            for (final EHCircle circle : circles)
                circle.insertCascadeWithPosition(circleDao, circlePositionDao);
        }

        // persist lines
        {
            final List<EHLine> lines = this.mapObjects.lines;

            // verify all lines
            for (final EHLine eh : lines)
                eh.verify();

            // delete all lines
            {
                final long teamId = Prefs.getTeamId();
                final List<EHLine> linesByTeam = findLinesByTeam(this.session, teamId);

                for (final EHLine eh : linesByTeam)
                    eh.deleteCascade();
            }

            // insert all lines cascade
            {
                for (final EHLine eh : lines)
                    eh.insertCascade(this.session);
            }
        }

        // persist arrows
        {
            final List<EHArrow> arrows = this.mapObjects.arrows;

            // verify all arrows
            for (final EHArrow eh : arrows)
                eh.verify();

            // delete all arrows by team
            {
                final long teamId = Prefs.getTeamId();
                final List<EHArrow> arrowsByTeam = findArrowsByTeam(this.session, teamId);

                for (final EHArrow eh : arrowsByTeam)
                    eh.deleteCascade();
            }

            // insert all arrows cascade
            {
                for (final EHArrow eh : arrows)
                    eh.insertCascade(this.session);
            }
        }

        // persist rectangles
        {
            final List<EHRectangle> rectangles = this.mapObjects.rectangles;

            // verify all rectangles
            for (final EHRectangle eh : rectangles)
                eh.verify();

            // get daos
            this.session.getEHRectangleDao();
            this.session.getEHRectangleNePositionDao();
            this.session.getEHRectangleSwPositionDao();

            // delete all rectangles
            {
                final long teamId = Prefs.getTeamId();
                final List<EHRectangle> inDb = HuntingQueries
                        .findRectanglesByTeam(this.session, teamId);

                for (final EHRectangle eh : inDb)
                    eh.deleteCascade();
            }

            // insert all rectangles cascade
            for (final EHRectangle eh : rectangles)
                eh.insertCascade(this.session);
        }

        // persist labels
        {
            final List<EHLabel> labels = this.mapObjects.labels;

            // verify all labels
            for (final EHLabel eh : labels.toArray(new EHLabel[0])) {
                // As with borders, all labels are checked before the delete, so a bad label leaves
                // the stored ones untouched.
                if (eh.getTeamId() == null)
                    throw new IllegalArgumentException(
                        "The 'teamId' field for the EHLabel cannot be null."
                    );
            }

            // get daos
            final EHLabelDao labelDao = this.session.getEHLabelDao();
            final EHLabelPositionDao labelPositionDao = this.session.getEHLabelPositionDao();

            // get values in db for the current team
            final long teamId = Prefs.getTeamId();
            // An empty result skips the delete, and the new labels are simply added.
            final List<EHLabel> inDb = findLabelsByTeam(this.session, teamId);

            // delete those cascade if there are any
            if (inDb.size() > 0) {
                for (EHLabel label : inDb) {
                    label.deleteCascade();
                }
            }

            // insert the labels cascade
            for (final EHLabel label : labels)
                label.insertCascadeWithPosition(labelDao, labelPositionDao);
        }

        // persist images
        {
            final List<EHImage> images = this.mapObjects.images;

            // daos
            final EHImageDao imageDao = this.session.getEHImageDao();
            // Unlike the team-scoped kinds, images and image positions are cleared with deleteAll
            // for every team, and there is no validation step.
            final EHImagePositionDao positionDao = this.session.getEHImagePositionDao();

            // first delete all images
            imageDao.deleteAll();
            // Positions are cleared too, so no position row outlives the image it belonged to.
            positionDao.deleteAll();

            // insert images cascade
            for (final EHImage image : images)
                image.insertCascadeWithPositions(imageDao, positionDao);
        }

        // persist map layers
        {
            // Map layers are also wiped for all teams. insertOrReplace lets a later layer with the
            // same key overwrite an earlier one instead of failing.
            final List<EHMapLayer> mapLayers = this.mapObjects.mapLayers;

            // get dao
            final AbstractDao mapLayerDao = this.session.getEHMapLayerDao();

            // delete all layers
            mapLayerDao.deleteAll();

            // insert all layers
            for (final EHMapLayer mapLayer : mapLayers)
                mapLayerDao.insertOrReplace(mapLayer);
        }

        // persist areas
        {
            final List<EHArea> areas = this.mapObjects.areas;

            // verify all areas
            for (final EHArea area : areas)
                area.verify();

            // get rid of all existing areas
            {
                final long teamId = Prefs.getTeamId();
                final List<EHArea> areasyTeam = findAreasByTeam(this.session, teamId);

                for (final EHArea area : areasyTeam)
                    area.deleteCascade();
            }

            // insert all areas
            for (final EHArea ea : areas)
                ea.insertCascade(this.session);
        }

        // persist game areas
        {
            // get the game areas
            final List<EHGameArea> gameAreas = this.mapObjects.gameAreas;

            // verify all game area(s)
            for (final EHGameArea eh : gameAreas)
                eh.verify();

            // get the game areas in db for the same team
            final long teamId = Prefs.getTeamId();
            // Game areas are removed with deleteInTx on the entities themselves rather than with
            // deleteCascade. Only game area rows are deleted here.
            final List<EHGameArea> inDb = findGameAreasByTeam(this.session, teamId);

            // if there are some in there then get rid of them
            if (inDb.size() > 0) {
                final AbstractDao dao = this.session.getEHGameAreaDao();
                dao.deleteInTx(inDb);
            }

            // save all game areas
            {
                final AbstractDao dao = this.session.getEHGameAreaDao();
                // The whole list is written in one transaction; a row whose key already exists is
                // replaced.
                dao.insertOrReplaceInTx(gameAreas);
            }
        }

        // persist stands save routine
        {
            // Stand validation runs on an array copy before any stored stand is deleted.
            final List<EHStand> stands = this.mapObjects.stands;

            // verify stand(s)
            requireStandTeamIds(stands.toArray(new EHStand[0]));

            final EHStandDao eHStandDao = this.session.getEHStandDao();
            final EHStandPositionDao eHStandPositionDao = this.session.getEHStandPositionDao();

            // check db for stands and delete them if required.
            {
                // list of stands in db
                final long teamId = Prefs.getTeamId();
                // Only stands of the AppSettings team are cascade-deleted.
                final List<EHStand> inDb = findStandsByTeam(this.session, teamId);

                if (inDb.size() > 0) {
                    for (final EHStand stand : inDb) {
                        stand.deleteCascade();
                    }
                }
            }

            // insert all the new ones
            {
                // foreach stand, insert position if there is one and insert cascade.
                for (final EHStand stand : stands)
                    stand.insertCascadeWithPosition(eHStandDao, eHStandPositionDao);
            }
        }

        // persist symbols save routine
        {
            // get the symbols
            final List<EHSymbol> symbols = this.mapObjects.symbols;

            // verify the symbols
            requireSymbolTeamIds(symbols.toArray(new EHSymbol[0]));

            // get the db
            final AbstractDao symbolDao = this.session.getEHSymbolDao();

            // delete any symbols that need to be replaced
            {
                final long teamId = Prefs.getTeamId();
                // As with game areas, stored symbols are removed with deleteInTx, not by cascade.
                final List<EHSymbol> inDb = findSymbolsByTeam(this.session, teamId);

                if (inDb.size() > 0) {
                    final AbstractDao dao = this.session.getEHSymbolDao();
                    dao.deleteInTx(inDb);
                }
            }

            // insert new symbols
            symbolDao.insertOrReplaceInTx(symbols);
        }

        // persist game camera(s) save routine
        {
            // get the game cameras
            final List<EHGameCamera> gameCameras = this.mapObjects.gameCameras;

            // verify game camera(s)
            for (final EHGameCamera camera : gameCameras)
                camera.verify();

            // get the daos
            final EHGameCameraDao eHGameCameraDao = this.session.getEHGameCameraDao();
            final EHGameCameraPositionDao eHGameCameraPositionDao
                    = this.session.getEHGameCameraPositionDao();

            // delete any game cameras that need to be replaced
            final long teamId = Prefs.getTeamId();
            // Only the current team's cameras are cascade-deleted before the new ones and their
            // positions are inserted.
            final List<EHGameCamera> inDb = findGameCamerasByTeam(this.session, teamId);

            for (final EHGameCamera camera : inDb)
                camera.deleteCascade();

            // insert game cameras cascade
            for (final EHGameCamera camera : gameCameras)
                camera.insertCascadeWithPosition(eHGameCameraDao, eHGameCameraPositionDao);
        }

        // The result carries no data; it only marks that every kind was written.
        return new VoidResult();
    }
}
