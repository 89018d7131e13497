package com.application.hunting.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "EHLABEL".
 */
public class EHLabel {

    private Long id;
    private Long teamId;
    private String content;
    private String fontColor;
    private Long positionId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHLabelDao myDao;

    private EHLabelPosition position;
    private Long position__resolvedKey;


    public EHLabel() {
    }

    public EHLabel(Long id) {
        this.id = id;
    }

    public EHLabel(Long id, Long teamId, String content, String fontColor, Long positionId) {
        this.id = id;
        this.teamId = teamId;
        this.content = content;
        this.fontColor = fontColor;
        this.positionId = positionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHLabelDao() : null;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    /** To-one relationship, resolved on first access. */
    public EHLabelPosition getPosition() {
        Long __key = this.positionId;
        if (position__resolvedKey == null || !position__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHLabelPositionDao targetDao = daoSession.getEHLabelPositionDao();
            EHLabelPosition positionNew = targetDao.load(__key);
            synchronized (this) {
                position = positionNew;
            	position__resolvedKey = __key;
            }
        }
        return position;
    }

    public void setPosition(EHLabelPosition position) {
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
     * Checks the fields a saved EHLabel needs: it is stored per team, so teamId must be set.
     */
    public void verify() {
        if (teamId == null)
            throw new IllegalArgumentException("The 'teamId' field for the EHLabel cannot be null.");
    }

    /**
     * Inserts (or replaces) the position(s) first, so that their row ids can be stored in this
     * object, and then this object.
     */
    public void insertCascadeWithPosition(EHLabelDao eHLabelDao, EHLabelPositionDao eHLabelPositionDao) {
        if (position != null) {
            position.setLabelId(id);
            eHLabelPositionDao.insertOrReplace(position);
            setPosition(position);
        }
        eHLabelDao.insertOrReplace(this);
    }

    public void insertCascade(DaoSession session) {
        insertCascadeWithPosition(session.getEHLabelDao(), session.getEHLabelPositionDao());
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
            daoSession.getEHLabelPositionDao().deleteByKey(positionId);
        }
        myDao.delete(this);
    }
    // KEEP METHODS END

}
