package com.application.hunting.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "EHCIRCLE".
 */
public class EHCircle {

    private Long id;
    private Long teamId;
    private Double radius;
    private String borderColor;
    private Float borderOpacity;
    private Float borderWidth;
    private String fillColor;
    private Float fillOpacity;
    private Long centerPositionId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHCircleDao myDao;

    private EHCirclePosition centerPosition;
    private Long centerPosition__resolvedKey;


    public EHCircle() {
    }

    public EHCircle(Long id) {
        this.id = id;
    }

    public EHCircle(Long id, Long teamId, Double radius, String borderColor, Float borderOpacity, Float borderWidth, String fillColor, Float fillOpacity, Long centerPositionId) {
        this.id = id;
        this.teamId = teamId;
        this.radius = radius;
        this.borderColor = borderColor;
        this.borderOpacity = borderOpacity;
        this.borderWidth = borderWidth;
        this.fillColor = fillColor;
        this.fillOpacity = fillOpacity;
        this.centerPositionId = centerPositionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHCircleDao() : null;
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

    public Double getRadius() {
        return radius;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public Float getBorderOpacity() {
        return borderOpacity;
    }

    public void setBorderOpacity(Float borderOpacity) {
        this.borderOpacity = borderOpacity;
    }

    public Float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(Float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public Float getFillOpacity() {
        return fillOpacity;
    }

    public void setFillOpacity(Float fillOpacity) {
        this.fillOpacity = fillOpacity;
    }

    public Long getCenterPositionId() {
        return centerPositionId;
    }

    public void setCenterPositionId(Long centerPositionId) {
        this.centerPositionId = centerPositionId;
    }

    /** To-one relationship, resolved on first access. */
    public EHCirclePosition getCenterPosition() {
        Long __key = this.centerPositionId;
        if (centerPosition__resolvedKey == null || !centerPosition__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHCirclePositionDao targetDao = daoSession.getEHCirclePositionDao();
            EHCirclePosition centerPositionNew = targetDao.load(__key);
            synchronized (this) {
                centerPosition = centerPositionNew;
            	centerPosition__resolvedKey = __key;
            }
        }
        return centerPosition;
    }

    public void setCenterPosition(EHCirclePosition centerPosition) {
        synchronized (this) {
            this.centerPosition = centerPosition;
            centerPositionId = centerPosition == null ? null : centerPosition.getId();
            centerPosition__resolvedKey = centerPositionId;
        }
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
     * Checks the fields a saved EHCircle needs: it is stored per team, so teamId must be set.
     */
    public void verify() {
        if (teamId == null)
            throw new IllegalArgumentException("The 'teamId' field for the EHCircle cannot be null.");
    }

    /**
     * Inserts (or replaces) the position(s) first, so that their row ids can be stored in this
     * object, and then this object.
     */
    public void insertCascadeWithPosition(EHCircleDao eHCircleDao, EHCirclePositionDao eHCirclePositionDao) {
        if (centerPosition != null) {
            centerPosition.setCircleId(id);
            eHCirclePositionDao.insertOrReplace(centerPosition);
            setCenterPosition(centerPosition);
        }
        eHCircleDao.insertOrReplace(this);
    }

    public void insertCascade(DaoSession session) {
        insertCascadeWithPosition(session.getEHCircleDao(), session.getEHCirclePositionDao());
    }

    /**
     * Deletes this object together with its position row(s). Entity must be attached to an entity
     * context.
     */
    public void deleteCascade() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        if (centerPositionId != null) {
            daoSession.getEHCirclePositionDao().deleteByKey(centerPositionId);
        }
        myDao.delete(this);
    }
    // KEEP METHODS END

}
