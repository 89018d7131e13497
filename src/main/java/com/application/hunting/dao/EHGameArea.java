package com.application.hunting.dao;

import app.geo.Geometry;
import com.google.gson.Gson;
import com.mapbox.mapboxsdk.geometry.LatLng;
import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "EHGAME_AREA".
 */
public class EHGameArea {

    private Long id;
    private Long teamId;
    private String name;
    private String color;
    private String geometryString;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHGameAreaDao myDao;


    // KEEP FIELDS - put your custom fields here
    /** The area as GeoJSON; stored as JSON text in the geometryString column. */
    private Geometry geometry;
    // KEEP FIELDS END

    public EHGameArea() {
    }

    public EHGameArea(Long id) {
        this.id = id;
    }

    public EHGameArea(Long id, Long teamId, String name, String color, String geometryString) {
        this.id = id;
        this.teamId = teamId;
        this.name = name;
        this.color = color;
        this.geometryString = geometryString;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHGameAreaDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getGeometryString() {
        return geometryString;
    }

    public void setGeometryString(String geometryString) {
        this.geometryString = geometryString;
        this.geometry = null;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here

    /**
     * Checks the fields a saved EHGameArea needs: it is stored per team, so teamId must be set.
     */
    public void verify() {
        if (teamId == null)
            throw new IllegalArgumentException("The 'teamId' field for the EHGameArea cannot be null.");
    }

    public void insertCascade(DaoSession session) {
        if (geometry != null) {
            geometryString = new Gson().toJson(geometry);
        }
        session.getEHGameAreaDao().insertOrReplace(this);
    }

    public void deleteCascade() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * The geometry, read from geometryString when it is not set yet.
     */
    public Geometry getGeometry() {
        if (geometry == null && geometryString != null) {
            geometry = new Gson().fromJson(geometryString, Geometry.class);
        }
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
        this.geometryString = geometry == null ? null : new Gson().toJson(geometry);
    }

    /**
     * The outline points of the area, or null without geometry.
     */
    public List<LatLng> getLatLngList() {
        Geometry geometry = getGeometry();
        return geometry != null ? geometry.getPoints() : null;
    }
    // KEEP METHODS END

}
