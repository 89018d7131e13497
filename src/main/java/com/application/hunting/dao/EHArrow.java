package com.application.hunting.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "EHARROW".
 */
public class EHArrow {

    private Long id;
    private Long teamId;
    private String lineColor;
    private Float lineOpacity;
    private Float lineWidth;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHArrowDao myDao;

    private List<EHArrowPosition> positions;

    public EHArrow() {
    }

    public EHArrow(Long id) {
        this.id = id;
    }

    public EHArrow(Long id, Long teamId, String lineColor, Float lineOpacity, Float lineWidth) {
        this.id = id;
        this.teamId = teamId;
        this.lineColor = lineColor;
        this.lineOpacity = lineOpacity;
        this.lineWidth = lineWidth;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHArrowDao() : null;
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EHArrowPosition> getPositions() {
        if (positions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHArrowPositionDao targetDao = daoSession.getEHArrowPositionDao();
            List<EHArrowPosition> positionsNew = targetDao._queryEHArrow_Positions(id);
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
     * Checks the fields a saved EHArrow needs: it is stored per team, so teamId must be set.
     */
    public void verify() {
        if (teamId == null)
            throw new IllegalArgumentException("The 'teamId' field for the EHArrow cannot be null.");
    }

    /**
     * Inserts (or replaces) this object and then each of its positions, linked to it through arrowId.
     */
    public void insertCascade(DaoSession session) {
        session.getEHArrowDao().insertOrReplace(this);
        if (positions != null) {
            EHArrowPositionDao positionDao = session.getEHArrowPositionDao();
            for (EHArrowPosition position : positions) {
                position.setArrowId(id);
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
        daoSession.getEHArrowPositionDao().deleteInTx(getPositions());
        myDao.delete(this);
    }
    // KEEP METHODS END

}
