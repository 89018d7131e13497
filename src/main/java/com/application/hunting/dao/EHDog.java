/*
 * Holds one dog row of EHDOG plus helpers that turn its raw fields into display values. The
 * generated part mirrors the table columns and uses the DaoSession set by EHDogDao.attachEntity
 * both to load the dog's EHTracker by its deviceId string and to delete, update or refresh itself;
 * delete, update and refresh throw DaoException on a dog that was never attached. The hand-written
 * methods derive display values from the stored fields, treating null and empty strings alike, and
 * take localized text from ResourceProvider and image links from ImageUrlUtils.
 */
package com.application.hunting.dao;

import android.text.TextUtils;

import app.helpers.ImageUrlUtils;
import com.application.hunting.R;
import de.greenrobot.dao.DaoException;
import org.joda.time.DateTime;
import resources.ResourceProvider;

/**
 * Entity mapped to table "EHDOG".
 */
public class EHDog {

    private Long id;
    private String name;
    private String breed;
    private String gender;
    private Integer birthYear;
    private Long ownerId;
    private String ownerName;
    private String imageFilename;
    private String text;
    private String misc;
    private String trackColor;
    private String deviceId;
    private Long teamId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHDogDao myDao;

    private EHTracker tracker;
    /**
     * Records the deviceId the cached tracker was loaded or set for; it is a String because the
     * tracker is keyed by device id, not by a numeric row id.
     */
    private String tracker__resolvedKey;


    public EHDog() {
    }

    public EHDog(Long id) {
        this.id = id;
    }

    public EHDog(Long id, String name, String breed, String gender, Integer birthYear, Long ownerId, String ownerName, String imageFilename, String text, String misc, String trackColor, String deviceId, Long teamId) {
        this.id = id;
        this.name = name;
        this.breed = breed;
        this.gender = gender;
        this.birthYear = birthYear;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.imageFilename = imageFilename;
        this.text = text;
        this.misc = misc;
        this.trackColor = trackColor;
        this.deviceId = deviceId;
        this.teamId = teamId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session leaves both fields null, so delete, update and refresh throw
        // DaoException, and getTracker throws whenever it has to load.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHDogDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBreed() {
        return breed;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMisc() {
        return misc;
    }

    public void setMisc(String misc) {
        this.misc = misc;
    }

    public String getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(String trackColor) {
        this.trackColor = trackColor;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    /** To-one relationship, resolved on first access. */
    public EHTracker getTracker() {
        // The deviceId string is passed to EHTrackerDao.load as the key; the load runs outside the
        // lock and only the two cache fields are set under it.
        String __key = this.deviceId;
        if (tracker__resolvedKey == null || tracker__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHTrackerDao targetDao = daoSession.getEHTrackerDao();
            EHTracker trackerNew = targetDao.load(__key);
            synchronized (this) {
                tracker = trackerNew;
            	tracker__resolvedKey = __key;
            }
        }
        return tracker;
    }

    /**
     * Keeps deviceId and the cached tracker in step and records the key as resolved, so getTracker
     * returns this tracker without a load while deviceId is unchanged; a null tracker also clears
     * deviceId.
     */
    public void setTracker(EHTracker tracker) {
        synchronized (this) {
            this.tracker = tracker;
            deviceId = tracker == null ? null : tracker.getDeviceId();
            tracker__resolvedKey = deviceId;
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

    public boolean hasTracker() {
        // A null or empty deviceId means no tracker; this reads only the field, so it works on a
        // detached dog where getTracker could throw.
        return !TextUtils.isEmpty(deviceId);
    }

    public boolean hasOwner() {
        // A zero or negative ownerId counts as no owner: 0 gives false, 42 gives true.
        return ownerId != null && ownerId > 0;
    }

    public String getDogOwnerName() {
        return ownerName;
    }

    /**
     * The tracker of a dog belongs to the dog's owner.
     */
    public boolean userIsTrackerOwner(EHUser user) {
        // Compares the dog's ownerId with the user's id through equals; a null user or an unset
        // ownerId gives false.
        return user != null && ownerId != null && ownerId.equals(user.getId());
    }

    public String getImageUrl() {
        // A null or empty imageFilename gives null instead of a URL built from an empty name; the
        // thumbnail method below follows the same rule.
        return TextUtils.isEmpty(imageFilename) ? null : ImageUrlUtils.buildImageUrl(imageFilename);
    }

    public String getThumbnailUrl() {
        return TextUtils.isEmpty(imageFilename) ? null : ImageUrlUtils.buildThumbnailUrl(imageFilename);
    }

    /**
     * The localized gender ("MALE" or "FEMALE"), or "" when it is not set.
     */
    public String getGenderString() {
        // Matching ignores case, so "male" and "Male" both give the male string; any other value,
        // null included, falls through to "".
        if ("MALE".equalsIgnoreCase(gender)) {
            return ResourceProvider.getInstance().getString(R.string.gender_male);
        } else if ("FEMALE".equalsIgnoreCase(gender)) {
            return ResourceProvider.getInstance().getString(R.string.gender_female);
        }
        return "";
    }

    /**
     * The description of an own dog, or the "none" text when there is none.
     */
    public String getOwnDescriptionString() {
        // A null or empty misc is replaced by the action_tracking_mode_none string from resources.
        return TextUtils.isEmpty(misc) ? ResourceProvider.getInstance().getString(R.string.action_tracking_mode_none) : misc;
    }

    /**
     * The age in years from the birth year, or "" when it is not set.
     */
    public String getAgeString() {
        // A null, zero or negative birth year counts as unknown and gives "" instead of an age.
        if (birthYear == null || birthYear <= 0) {
            return "";
        }
        // Subtracts from the current year in Joda-Time's default time zone, so a dog born 3 years
        // before this year shows "3"; a birth year after the current year gives a negative number.
        return String.valueOf(new DateTime().getYear() - birthYear);
    }
    // KEEP METHODS END

}
