package com.application.hunting.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "EHHUNTING_YEAR".
 */
public class EHHuntingYear {

    private Long year;
    private String seasonTitle;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHHuntingYearDao myDao;

    private List<EHHuntingReport> huntList;

    public EHHuntingYear() {
    }

    public EHHuntingYear(Long year) {
        this.year = year;
    }

    public EHHuntingYear(Long year, String seasonTitle) {
        this.year = year;
        this.seasonTitle = seasonTitle;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHHuntingYearDao() : null;
    }

    public Long getYear() {
        return year;
    }

    public void setYear(Long year) {
        this.year = year;
    }

    public String getSeasonTitle() {
        return seasonTitle;
    }

    public void setSeasonTitle(String seasonTitle) {
        this.seasonTitle = seasonTitle;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EHHuntingReport> getHuntList() {
        if (huntList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHHuntingReportDao targetDao = daoSession.getEHHuntingReportDao();
            List<EHHuntingReport> huntListNew = targetDao._queryEHHuntingYear_HuntList(year);
            synchronized (this) {
                if(huntList == null) {
                    huntList = huntListNew;
                }
            }
        }
        return huntList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetHuntList() {
        huntList = null;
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
    public List<EHHuntingReport> getRawReports() {
        return huntList;
    }
    // KEEP METHODS END

}
