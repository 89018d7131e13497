package com.application.hunting.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "EHGUEST_CODE".
 */
public class EHGuestCode {

    private Long id;
    private String code;
    private Long endDate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHGuestCodeDao myDao;

    private List<EHGuestCodeJoined> joined;

    public EHGuestCode() {
    }

    public EHGuestCode(Long id) {
        this.id = id;
    }

    public EHGuestCode(Long id, String code, Long endDate) {
        this.id = id;
        this.code = code;
        this.endDate = endDate;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHGuestCodeDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EHGuestCodeJoined> getJoined() {
        if (joined == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHGuestCodeJoinedDao targetDao = daoSession.getEHGuestCodeJoinedDao();
            List<EHGuestCodeJoined> joinedNew = targetDao._queryEHGuestCode_Joined(id);
            synchronized (this) {
                if(joined == null) {
                    joined = joinedNew;
                }
            }
        }
        return joined;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetJoined() {
        joined = null;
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

    /** For ToMany-relations, if they exist: the list as it is, without querying. */
    public List<EHGuestCodeJoined> getRawJoined() {
        return joined;
    }
    // KEEP METHODS END

}
