package com.application.hunting.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "EHAREA".
 */
public class EHArea {

    private Long id;
    private Long teamId;
    private String name;
    private String borderColor;
    private Float borderOpacity;
    private Float borderWidth;
    private String fillColor;
    private Float fillOpacity;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHAreaDao myDao;

    private List<EHAreaPosition> positions;

    public EHArea() {
    }

    public EHArea(Long id) {
        this.id = id;
    }

    public EHArea(Long id, Long teamId, String name, String borderColor, Float borderOpacity, Float borderWidth, String fillColor, Float fillOpacity) {
        this.id = id;
        this.teamId = teamId;
        this.name = name;
        this.borderColor = borderColor;
        this.borderOpacity = borderOpacity;
        this.borderWidth = borderWidth;
        this.fillColor = fillColor;
        this.fillOpacity = fillOpacity;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHAreaDao() : null;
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EHAreaPosition> getPositions() {
        if (positions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHAreaPositionDao targetDao = daoSession.getEHAreaPositionDao();
            List<EHAreaPosition> positionsNew = targetDao._queryEHArea_Positions(id);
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
     * Checks the fields a saved EHArea needs: it is stored per team, so teamId must be set.
     */
    public void verify() {
        if (teamId == null)
            throw new IllegalArgumentException("The 'teamId' field for the EHArea cannot be null.");
    }

    /**
     * Inserts (or replaces) this object and then each of its positions, linked to it through areaId.
     */
    public void insertCascade(DaoSession session) {
        session.getEHAreaDao().insertOrReplace(this);
        if (positions != null) {
            EHAreaPositionDao positionDao = session.getEHAreaPositionDao();
            for (EHAreaPosition position : positions) {
                position.setAreaId(id);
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
        daoSession.getEHAreaPositionDao().deleteInTx(getPositions());
        myDao.delete(this);
    }
    // KEEP METHODS END

}
