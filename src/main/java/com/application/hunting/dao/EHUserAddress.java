/*
 * Holds one user's address row and lazily loads the referenced EHCountry through the DaoSession it
 * is attached to. __setDaoSession must run before getCountry, delete, update or refresh, or each
 * of them throws DaoException. The cached country is tied to the id it was loaded for. Changing
 * countryId therefore makes the next getCountry query again, while setCountry sets the object and
 * the id together.
 */
package com.application.hunting.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

public class EHUserAddress {

    /**
     * EHUser.getAddress loads this row using the user's username as the key.
     */
    private String username;
    private String address;
    private String city;
    /**
     * Foreign key that getCountry passes to the EHCountry DAO.
     */
    private Long countryId;
    private String zip;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHUserAddressDao myDao;

    private EHCountry country;
    /**
     * The countryId value the cached country was loaded for; null means no load has been recorded
     * yet.
     */
    private Long country__resolvedKey;


    public EHUserAddress() {
    }

    public EHUserAddress(String username) {
        this.username = username;
    }

    public EHUserAddress(String username, String address, String city, Long countryId, String zip) {
        this.username = username;
        this.address = address;
        this.city = city;
        this.countryId = countryId;
        this.zip = zip;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the active operations below throw instead of using
        // a stale DAO.
        myDao = daoSession != null ? daoSession.getEHUserAddressDao() : null;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /** To-one relationship, resolved on first access. */
    public EHCountry getCountry() {
        Long __key = this.countryId;
        // With countryId 5 and a resolved key of 5, the cached country is returned without a
        // query; after setCountryId(7) the keys differ and country 7 is loaded. A null countryId
        // leaves the resolved key null, so every call loads again.
        if (country__resolvedKey == null || !country__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHCountryDao targetDao = daoSession.getEHCountryDao();
            // The load runs outside the lock; the synchronized block only stores the object and
            // its key together so they stay consistent.
            EHCountry countryNew = targetDao.load(__key);
            synchronized (this) {
                country = countryNew;
            	country__resolvedKey = __key;
            }
        }
        return country;
    }

    public void setCountry(EHCountry country) {
        synchronized (this) {
            this.country = country;
            // setCountry(null) clears countryId and the resolved key, so the next getCountry
            // queries again.
            countryId = country == null ? null : country.getId();
            country__resolvedKey = countryId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public String toString() {
        return String.format("username: %s | address: %s | city: %s | countryId: %s", username,
                address, city, countryId);
    }

    public String toStringWithRawCountry() {
        // Prints the cached country without querying, so it works on a detached entity and shows
        // null if nothing was loaded.
        return String.format("%s | country: {%s}", toString(), country);
    }

    public String toStringWithCountry() {
        // Calls getCountry, which may query the database and throws when the entity is detached.
        return String.format("%s | country: {%s}", toString(), getCountry());
    }

    public EHCountry getRawCountry() {
        return country;
    }

}
