package com.application.hunting.dao;

import app.map.util.MapUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity mapped to table "EHBORDER".
 */
public class EHBorder {

    private Long id;
    private Long teamId;
    private String name;
    private String lineColor;
    private Float lineOpacity;
    private Float lineWidth;
    private Boolean activatedOrto;
    private Boolean activatedPropertyBoundaries;
    private String boundsString;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHBorderDao myDao;

    private List<EHBorderPosition> positions;

    // KEEP FIELDS - put your custom fields here
    /** Bounds as mercator x0, y0, x1, y1; stored in the boundsString column. */
    private Double[] bounds;
    // KEEP FIELDS END

    public EHBorder() {
    }

    public EHBorder(Long id) {
        this.id = id;
    }

    public EHBorder(Long id, Long teamId, String name, String lineColor, Float lineOpacity, Float lineWidth, Boolean activatedOrto, Boolean activatedPropertyBoundaries, String boundsString) {
        this.id = id;
        this.teamId = teamId;
        this.name = name;
        this.lineColor = lineColor;
        this.lineOpacity = lineOpacity;
        this.lineWidth = lineWidth;
        this.activatedOrto = activatedOrto;
        this.activatedPropertyBoundaries = activatedPropertyBoundaries;
        this.boundsString = boundsString;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHBorderDao() : null;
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

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public Float getLineOpacity() {
        return lineOpacity;
    }

    public void setLineOpacity(Float lineOpacity) {
        this.lineOpacity = lineOpacity;
    }

    public Float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public Boolean getActivatedOrto() {
        return activatedOrto;
    }

    public void setActivatedOrto(Boolean activatedOrto) {
        this.activatedOrto = activatedOrto;
    }

    public Boolean getActivatedPropertyBoundaries() {
        return activatedPropertyBoundaries;
    }

    public void setActivatedPropertyBoundaries(Boolean activatedPropertyBoundaries) {
        this.activatedPropertyBoundaries = activatedPropertyBoundaries;
    }

    public String getBoundsString() {
        return boundsString;
    }

    public void setBoundsString(String boundsString) {
        this.boundsString = boundsString;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EHBorderPosition> getPositions() {
        if (positions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHBorderPositionDao targetDao = daoSession.getEHBorderPositionDao();
            List<EHBorderPosition> positionsNew = targetDao._queryEHBorder_Positions(id);
            synchronized (this) {
                if(positions == null) {
                    positions = positionsNew;
                }
            }
        }
        return positions;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPositions() {
        positions = null;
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
     * Checks the fields a saved EHBorder needs: it is stored per team, so teamId must be set.
     */
    public void verify() {
        if (teamId == null)
            throw new IllegalArgumentException("The 'teamId' field for the EHBorder cannot be null.");
    }

    /**
     * Inserts (or replaces) this object and then each of its positions, linked to it through borderId.
     */
    public void insertCascade(DaoSession session) {
        onBeforeWriteToDB();
        session.getEHBorderDao().insertOrReplace(this);
        if (positions != null) {
            EHBorderPositionDao positionDao = session.getEHBorderPositionDao();
            for (EHBorderPosition position : positions) {
                position.setBorderId(id);
                positionDao.insertOrReplace(position);
            }
        }
    }

    /**
     * Deletes this object together with its positions. Entity must be attached to an entity context.
     */
    public void deleteCascade() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        daoSession.getEHBorderPositionDao().deleteInTx(getPositions());
        myDao.delete(this);
    }

    /**
     * The positions as map coordinates, in their stored order. Positions hold mercator values
     * (latitude is y, longitude is x).
     */
    public List<LatLng> getLatLngList() {
        List<LatLng> latLngList = new ArrayList<>();
        List<EHBorderPosition> positions = getPositions();
        if (positions != null) {
            for (EHBorderPosition position : positions) {
                latLngList.add(MapUtils.mercatorToLatLng(position.getLatitude(), position.getLongitude()));
            }
        }
        return latLngList;
    }

    public Double[] getBounds() {
        return bounds;
    }

    public void setBounds(Double[] bounds) {
        this.bounds = bounds;
    }

    /**
     * True when all four bound values are present.
     */
    public boolean hasBounds() {
        if (bounds == null || bounds.length != 4) {
            return false;
        }
        for (Double value : bounds) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the bounds into boundsString as "x0,y0,x1,y1" (null without bounds).
     */
    public void onBeforeWriteToDB() {
        if (bounds == null) {
            boundsString = null;
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bounds.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(bounds[i]);
        }
        boundsString = builder.toString();
    }

    /**
     * Reads the bounds back from boundsString.
     */
    public void onAfterReadFromDB() {
        if (boundsString == null || boundsString.length() == 0) {
            bounds = null;
            return;
        }
        String[] parts = boundsString.split(",");
        bounds = new Double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bounds[i] = "null".equals(parts[i]) ? null : Double.valueOf(parts[i]);
        }
    }
    // KEEP METHODS END

}
