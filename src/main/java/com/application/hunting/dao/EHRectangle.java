/*
 * Holds one stored rectangle: a team id, border and fill styling, and the ids of two corner rows,
 * one in EHRECTANGLE_NE_POSITION and one in EHRECTANGLE_SW_POSITION. Once __setDaoSession gives it
 * a session, getNePosition and getSwPosition load the corner objects lazily, and delete, update,
 * refresh and deleteCascade can run. Without a session each of them throws DaoException. Each
 * corner keeps a foreign key, a cached object and the key that cache was loaded for, and the
 * setters keep the three in step. insertCascade stores the corners before the rectangle, so their
 * ids are known when the rectangle's row is written.
 */
package com.application.hunting.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "EHRECTANGLE".
 */
public class EHRectangle {

    private Long id;
    private Long teamId;
    private String borderColor;
    private Float borderOpacity;
    private Float borderWidth;
    private String fillColor;
    private Float fillOpacity;
    private Long nePositionId;
    private Long swPositionId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHRectangleDao myDao;

    /**
     * Cached corner object, valid only while nePosition__resolvedKey equals nePositionId.
     */
    private EHRectangleNePosition nePosition;
    /**
     * The nePositionId value that nePosition was loaded or set for; null means nothing has been
     * resolved yet.
     */
    private Long nePosition__resolvedKey;

    private EHRectangleSwPosition swPosition;
    private Long swPosition__resolvedKey;


    public EHRectangle() {
    }

    public EHRectangle(Long id) {
        this.id = id;
    }

    public EHRectangle(Long id, Long teamId, String borderColor, Float borderOpacity, Float borderWidth, String fillColor, Float fillOpacity, Long nePositionId, Long swPositionId) {
        this.id = id;
        this.teamId = teamId;
        this.borderColor = borderColor;
        this.borderOpacity = borderOpacity;
        this.borderWidth = borderWidth;
        this.fillColor = fillColor;
        this.fillOpacity = fillOpacity;
        this.nePositionId = nePositionId;
        this.swPositionId = swPositionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao and daoSession are always set together, so a null myDao also means a null
        // daoSession. deleteCascade relies on this.
        myDao = daoSession != null ? daoSession.getEHRectangleDao() : null;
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

    public Long getNePositionId() {
        return nePositionId;
    }

    public void setNePositionId(Long nePositionId) {
        this.nePositionId = nePositionId;
    }

    public Long getSwPositionId() {
        return swPositionId;
    }

    public void setSwPositionId(Long swPositionId) {
        this.swPositionId = swPositionId;
    }

    /** To-one relationship, resolved on first access. */
    public EHRectangleNePosition getNePosition() {
        Long __key = this.nePositionId;
        // Reloads when nothing has been resolved yet, or when setNePositionId changed the id after
        // the last load. For example, changing the id from 3 to 5 makes the next call load row 5.
        // While the resolved key stays null, every call goes back to the DAO.
        if (nePosition__resolvedKey == null || !nePosition__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHRectangleNePositionDao targetDao = daoSession.getEHRectangleNePositionDao();
            // The load runs outside the lock. Only the pair of assignments below is guarded, so
            // readers that take the same lock never see an object paired with the wrong key.
            EHRectangleNePosition nePositionNew = targetDao.load(__key);
            synchronized (this) {
                nePosition = nePositionNew;
            	nePosition__resolvedKey = __key;
            }
        }
        return nePosition;
    }

    public void setNePosition(EHRectangleNePosition nePosition) {
        synchronized (this) {
            this.nePosition = nePosition;
            // Taking the id from the object and recording it as resolved means the next
            // getNePosition returns this same object without reading the database. Passing null
            // clears both the id and the cache.
            nePositionId = nePosition == null ? null : nePosition.getId();
            nePosition__resolvedKey = nePositionId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public EHRectangleSwPosition getSwPosition() {
        Long __key = this.swPositionId;
        // Same reload rule as getNePosition, applied to the south-west corner.
        if (swPosition__resolvedKey == null || !swPosition__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHRectangleSwPositionDao targetDao = daoSession.getEHRectangleSwPositionDao();
            EHRectangleSwPosition swPositionNew = targetDao.load(__key);
            synchronized (this) {
                swPosition = swPositionNew;
            	swPosition__resolvedKey = __key;
            }
        }
        return swPosition;
    }

    public void setSwPosition(EHRectangleSwPosition swPosition) {
        synchronized (this) {
            this.swPosition = swPosition;
            swPositionId = swPosition == null ? null : swPosition.getId();
            swPosition__resolvedKey = swPositionId;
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
     * Checks the fields a saved EHRectangle needs: it is stored per team, so teamId must be set.
     */
    public void verify() {
        // Checked before any database work; every other field may stay null.
        if (teamId == null)
            throw new IllegalArgumentException("The 'teamId' field for the EHRectangle cannot be null.");
    }

    /**
     * Inserts (or replaces) the position(s) first, so that their row ids can be stored in this
     * object, and then this object.
     */
    public void insertCascadeWithPositions(EHRectangleDao eHRectangleDao, EHRectangleNePositionDao eHRectangleNePositionDao, EHRectangleSwPositionDao eHRectangleSwPositionDao) {
        // Each corner gets the rectangle's current id as its rectangleId, which is null for a
        // rectangle not yet stored. insertOrReplace then gives the corner its row id, and
        // setNePosition copies that id into nePositionId.
        if (nePosition != null) {
            nePosition.setRectangleId(id);
            eHRectangleNePositionDao.insertOrReplace(nePosition);
            setNePosition(nePosition);
        }
        if (swPosition != null) {
            swPosition.setRectangleId(id);
            eHRectangleSwPositionDao.insertOrReplace(swPosition);
            setSwPosition(swPosition);
        }
        // Written last, so nePositionId and swPositionId already hold the ids of the stored
        // corners.
        eHRectangleDao.insertOrReplace(this);
    }

    public void insertCascade(DaoSession session) {
        insertCascadeWithPositions(session.getEHRectangleDao(), session.getEHRectangleNePositionDao(), session.getEHRectangleSwPositionDao());
    }

    /**
     * Deletes this object together with its position row(s). Entity must be attached to an entity
     * context.
     */
    public void deleteCascade() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Corners are removed by their stored keys alone, so a corner object that was set but
        // never stored leaves no row to delete. The rectangle row is deleted after its corners.
        if (nePositionId != null) {
            daoSession.getEHRectangleNePositionDao().deleteByKey(nePositionId);
        }
        if (swPositionId != null) {
            daoSession.getEHRectangleSwPositionDao().deleteByKey(swPositionId);
        }
        myDao.delete(this);
    }
    // KEEP METHODS END

}
