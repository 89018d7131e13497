package com.application.hunting.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "EHGAME_CAMERA".
 */
public class EHGameCamera {

    private Long id;
    private Long teamId;
    private String name;
    private Long positionId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHGameCameraDao myDao;

    private EHGameCameraPosition position;
    private Long position__resolvedKey;


    public EHGameCamera() {
    }

    public EHGameCamera(Long id) {
        this.id = id;
    }

    public EHGameCamera(Long id, Long teamId, String name, Long positionId) {
        this.id = id;
        this.teamId = teamId;
        this.name = name;
        this.positionId = positionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHGameCameraDao() : null;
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

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    /** To-one relationship, resolved on first access. */
    public EHGameCameraPosition getPosition() {
        Long __key = this.positionId;
        if (position__resolvedKey == null || !position__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHGameCameraPositionDao targetDao = daoSession.getEHGameCameraPositionDao();
            EHGameCameraPosition positionNew = targetDao.load(__key);
            synchronized (this) {
                position = positionNew;
            	position__resolvedKey = __key;
            }
        }
        return position;
    }

    public void setPosition(EHGameCameraPosition position) {
        synchronized (this) {
            this.position = position;
            positionId = position == null ? null : position.getId();
            position__resolvedKey = positionId;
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
     * Checks the fields a saved EHGameCamera needs: it is stored per team, so teamId must be set.
     */
    public void verify() {
        if (teamId == null)
            throw new IllegalArgumentException("The 'teamId' field for the EHGameCamera cannot be null.");
    }

    /**
     * Inserts (or replaces) the position(s) first, so that their row ids can be stored in this
     * object, and then this object.
     */
    public void insertCascadeWithPosition(EHGameCameraDao eHGameCameraDao, EHGameCameraPositionDao eHGameCameraPositionDao) {
        if (position != null) {
            position.setGameCameraId(id);
            eHGameCameraPositionDao.insertOrReplace(position);
            setPosition(position);
        }
        eHGameCameraDao.insertOrReplace(this);
    }

    public void insertCascade(DaoSession session) {
        insertCascadeWithPosition(session.getEHGameCameraDao(), session.getEHGameCameraPositionDao());
    }

    /**
     * Deletes this object together with its position row(s). Entity must be attached to an entity
     * context.
     */
    public void deleteCascade() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        if (positionId != null) {
            daoSession.getEHGameCameraPositionDao().deleteByKey(positionId);
        }
        myDao.delete(this);
    }
    // KEEP METHODS END

}
