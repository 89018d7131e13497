/*
 * Holds one hunting report as a greenDAO-style entity: plain fields for weather, dates and booking
 * data, plus lazily loaded lists of hunters, dogs and shooting/observation items and a lazily
 * resolved hunting year. The list getters query through the DaoSession given to __setDaoSession on
 * first access and then keep the loaded list until a reset method clears it. As an alternative,
 * initializeSublists installs empty lists so an unsaved report can be edited without any query.
 * The search, remove and count helpers work only on those cached in-memory lists. huntItemList and
 * huntItemsString parse huntIntendedString as a JSON array of animal codes and resolve each code
 * through HuntingQueries.
 */
package com.application.hunting.dao;

import com.application.hunting.R;
import com.application.hunting.utils.EHDateUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import de.greenrobot.dao.DaoException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.JsonParser;

import org.joda.time.DateTime;

import app.hunting.query.HuntingQueries;

import com.google.gson.stream.JsonReader;

import resources.ResourceProvider;

/**
 * Hunting report object
 *
 */

public class EHHuntingReport {

    /**
     * Null means "not loaded yet": getHunters queries the DAO while this is null, and
     * initializeSublists or a load replaces it with a list.
     */
    private List<EHHuntingReportMember> hunters;
    private List<EHHuntingReportDog> dogs;
    private List<EHHuntingReportItem> shootingObservations;

    // getters
    public List<EHHuntingReportMember> getRawHunters() {
        // Returns the field as it stands, possibly null, without triggering the DAO query that
        // getHunters would run.
        return hunters;
    }

    /**
     * Like getRawHunters, this reads the dogs field directly and never queries, so it can be
     * called on a detached report.
     */
    public List<EHHuntingReportDog> getRawDogs() {
        return dogs;
    }

    public List<EHHuntingReportItem> getRawItems() {
        return shootingObservations;
    }

    /**
     * Replaces any loaded or null lists with empty ones, so the lazy getters no longer need a
     * DaoSession for these lists; any previously loaded entries are discarded from this object.
     */
    public void initializeSublists() {
        hunters = new ArrayList<>();
        dogs = new ArrayList<>();
        shootingObservations = new ArrayList<>();
    }


    /**
     * Null for a report that has not been saved; the to-many queries use this value as the owning
     * report key, and getDogsWithoutId returns nothing while it is null.
     */
    private Long id;
    private Long airPressure;
    private Long authorId;
    private Long created;
    private Long endDate;
    private String huntType;
    private String lastAuthor;
    /**
     * Both startDate and endDate are seconds since the epoch, because dateToString multiplies them
     * by 1000 before building a DateTime.
     */
    private Long startDate;
    private Integer temperature;
    private String text;
    private String title;
    private Long updated;
    private String weather;
    private String windDirection;
    private Float windSpeed;
    /**
     * Expected to hold a JSON array of animal code strings, such as ["a","b"]; huntItemList parses
     * it on every call and does not cache the result.
     */
    private String huntIntendedString;
    /**
     * Tri-state: isShowInTU reads null as false, while getShowInTeamUnion returns the raw value
     * including null.
     */
    private Boolean showInTeamUnion;

    // booking
    private Long bookingId;
    private String bookingInfo;
    private Long huntApproverId;
    private String huntApproverName;
    private String bookingObjectInfo;
    private Long bookingOwnerId;
    private String bookingOwnerName;
    /**
     * Null is read as false by isShareBookingToTU.
     */
    private Boolean shareBookingToTeamUnion;



    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHHuntingReportDao myDao;

    /**
     * Cached to-one target; it is valid only while huntingYear__resolvedKey equals yearId.
     */
    private EHHuntingYear huntingYear;
    /**
     * Records which yearId the cached huntingYear was loaded for, so a changed yearId forces a
     * reload in getHuntingYear.
     */
    private Long huntingYear__resolvedKey;
    /**
     * Foreign key to the hunting year; setHuntingYear fills it from the year object's getYear
     * value.
     */
    private Long yearId;


    /**
     * Leaves every field null, so the first list getter call performs a DAO query unless
     * initializeSublists is called first.
     */
    public EHHuntingReport() {
    }

    public EHHuntingReport(Long id) {
        this.id = id;
    }

    /**
     * Sets only the stored columns; the relation lists, the cached hunting year and the session
     * stay null until loaded or attached.
     */
    public EHHuntingReport(Long id, Long airPressure, Long authorId, Long created, Long endDate, String huntType, String lastAuthor, Long startDate, Integer temperature, String text, String title, Long updated, String weather, String windDirection, Float windSpeed, String huntIntendedString, Boolean showInTeamUnion,
                           Long bookingId, String bookingInfo, Long huntApproverId, String huntApproverName, String bookingObjectInfo, Long bookingOwnerId, String bookingOwnerName, Boolean shareBookingToTeamUnion, Long yearId) {
        this.id = id;
        this.airPressure = airPressure;
        this.authorId = authorId;
        this.created = created;
        this.endDate = endDate;
        this.huntType = huntType;
        this.lastAuthor = lastAuthor;
        this.startDate = startDate;
        this.temperature = temperature;
        this.text = text;
        this.title = title;
        this.updated = updated;
        this.weather = weather;
        this.windDirection = windDirection;
        this.windSpeed = windSpeed;
        this.huntIntendedString = huntIntendedString;
        this.showInTeamUnion = showInTeamUnion;
        this.bookingId = bookingId;
        this.bookingInfo = bookingInfo;
        this.huntApproverId = huntApproverId;
        this.huntApproverName = huntApproverName;
        this.bookingObjectInfo = bookingObjectInfo;
        this.bookingOwnerId = bookingOwnerId;
        this.bookingOwnerName = bookingOwnerName;
        this.shareBookingToTeamUnion = shareBookingToTeamUnion;
        this.yearId = yearId;
    }


    /**
     * Collects dogs whose id is null or 0, meaning they have no stored id yet; when the report
     * itself has no id the result is always empty, even if dogs are present. getDogs may query or
     * throw DaoException if the list is not cached and no session is set.
     */
    public List<EHHuntingReportDog> getDogsWithoutId() {
        List<EHHuntingReportDog> result = new ArrayList<>();

        List<EHHuntingReportDog> currentDogList = getDogs();

        if (currentDogList != null) {
            if (getId() != null) {

                for (EHHuntingReportDog currentDog : currentDogList) {

                    if (currentDog.getId() == null || currentDog.getId().intValue() == 0) {

                        result.add(currentDog);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Same filter as getDogsWithoutId, but it does not depend on the report having an id, so a new
     * report returns all members lacking an id.
     */
    public List<EHHuntingReportMember> getMembersWithoutId() {
        List<EHHuntingReportMember> result = new ArrayList<>();

        List<EHHuntingReportMember> currentMemberList = getHunters();

        if (currentMemberList != null) {

            for (EHHuntingReportMember currentMember : currentMemberList) {

                if (currentMember.getId() == null || currentMember.getId().intValue() == 0) {

                    result.add(currentMember);
                }
            }
        }


        return result;
    }

    /**
     * Null-safe unboxing: a missing flag counts as false instead of causing a
     * NullPointerException.
     */
    public boolean isShareBookingToTU() {
        if (this.shareBookingToTeamUnion == null) {
            return false;
        }
        else {
            return this.shareBookingToTeamUnion.booleanValue();
        }
    }

    public boolean isShowInTU() {
        if (this.showInTeamUnion == null) {
            return false;
        }
        else {
            return this.showInTeamUnion.booleanValue();
        }
    }

    /**
     * Opens a session for each count; it returns true only when both the animal table and the hunt
     * type table hold at least one row, and false if either is empty.
     */
    public static boolean areAnimalsAndHuntTypesFetched() {
        if (HuntingQueries.openSession().getEHAnimalDao().count() != 0 && HuntingQueries.openSession().getEHHuntTypeDao().count() != 0) {
            return true;
        }
        else {
            return false;
        }
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAirPressure() {
        return airPressure;
    }

    public void setAirPressure(Long airPressure) {
        this.airPressure = airPressure;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public String getHuntType() {
        return huntType;
    }

    public void setHuntType(String huntType) {
        this.huntType = huntType;
    }

    public String getLastAuthor() {
        return lastAuthor;
    }

    public void setLastAuthor(String lastAuthor) {
        this.lastAuthor = lastAuthor;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public Float getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(Float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getHuntIntendedString() {
        return huntIntendedString;
    }

    public void setHuntIntendedString(String huntIntendedString) {
        this.huntIntendedString = huntIntendedString;
    }


    public Boolean getShowInTeamUnion() {
        return showInTeamUnion;
    }

    public void setShowInTeamUnion(Boolean showInTeamUnion) {
        this.showInTeamUnion = showInTeamUnion;
    }

    public Long getBookingId() {
        return bookingId;
    }

    public void setBookingId(Long bookingId) {
        this.bookingId = bookingId;
    }

    public String getBookingInfo() {
        return bookingInfo;
    }

    public void setBookingInfo(String bookingInfo) {
        this.bookingInfo = bookingInfo;
    }

    public Long getHuntApproverId() {
        return huntApproverId;
    }

    public void setHuntApproverId(Long huntApproverId) {
        this.huntApproverId = huntApproverId;
    }

    public String getHuntApproverName() {
        return huntApproverName;
    }

    public void setHuntApproverName(String huntApproverName) {
        this.huntApproverName = huntApproverName;
    }

    public String getBookingObjectInfo() {
        return bookingObjectInfo;
    }

    public void setBookingObjectInfo(String bookingObjectInfo) {
        this.bookingObjectInfo = bookingObjectInfo;
    }

    public Long getBookingOwnerId() {
        return bookingOwnerId;
    }

    public void setBookingOwnerId(Long bookingOwnerId) {
        this.bookingOwnerId = bookingOwnerId;
    }

    public String getBookingOwnerName() {
        return bookingOwnerName;
    }

    public void setBookingOwnerName(String bookingOwnerName) {
        this.bookingOwnerName = bookingOwnerName;
    }

    public Boolean getShareBookingToTeamUnion() {
        return shareBookingToTeamUnion;
    }

    public void setShareBookingToTeamUnion(Boolean shareBookingToTeamUnion) {
        this.shareBookingToTeamUnion = shareBookingToTeamUnion;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public EHHuntingYear getHuntingYear() {
        // The key is read once so the comparison, the load and the stored resolved key all use the
        // same value.
        Long __key = this.yearId;
        // Reloads when nothing has been resolved yet or when yearId has changed since the last
        // load, for example after setYearId(2021L) following a load for 2020L.
        if (huntingYear__resolvedKey == null || !huntingYear__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // A detached report can return a cached year only; any lookup that needs the DAO
                // fails here.
                throw new DaoException("Entity is detached from DAO context");
            }
            EHHuntingYearDao targetDao = daoSession.getEHHuntingYearDao();
            EHHuntingYear huntingYearNew = targetDao.load(__key);
            // Both fields are written under the lock so no other synchronized reader sees a year
            // object paired with a key from a different load.
            synchronized (this) {
                huntingYear = huntingYearNew;
                huntingYear__resolvedKey = __key;
            }
        }
        return huntingYear;
    }

    public void setHuntingYear(EHHuntingYear huntingYear) {
        synchronized (this) {
            this.huntingYear = huntingYear;
            // The year value itself serves as the key; passing null clears the foreign key as
            // well.
            yearId = huntingYear == null ? null : huntingYear.getYear();
            // Marks the new object as resolved, so the next getHuntingYear returns it without a
            // DAO load.
            huntingYear__resolvedKey = yearId;
        }
    }

    public Long getYearId() {
        return yearId;
    }

    /**
     * Changing only the key leaves huntingYear stale; the mismatch with huntingYear__resolvedKey
     * makes the next getHuntingYear reload it.
     */
    public void setYearId(Long yearId) {
        this.yearId = yearId;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<EHHuntingReportMember> getHunters() {
        // The query runs outside the lock, and the result is stored only if no other thread filled
        // the list meanwhile, so every caller ends up sharing one list instance.
        if (hunters == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHHuntingReportMemberDao targetDao = daoSession.getEHHuntingReportMemberDao();
            // Loads members whose owning report key equals this report's id; a null id is passed
            // through to the query as is.
            List<EHHuntingReportMember> huntersNew = targetDao._queryEHHuntingReport_Hunters(id);
            synchronized (this) {
                if (hunters == null) {
                    hunters = huntersNew;
                }
            }
        }
        return hunters;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetHunters() {
        // Drops the cached list only; unsaved edits made to that list are lost from this object.
        hunters = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<EHHuntingReportDog> getDogs() {
        // Same lazy, lock-checked loading as getHunters, keyed by this report's id.
        if (dogs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHHuntingReportDogDao targetDao = daoSession.getEHHuntingReportDogDao();
            List<EHHuntingReportDog> dogsNew = targetDao._queryEHHuntingReport_Dogs(id);
            synchronized (this) {
                if (dogs == null) {
                    dogs = dogsNew;
                }
            }
        }
        return dogs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDogs() {
        dogs = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<EHHuntingReportItem> getShootingObservations() {
        // Same lazy, lock-checked loading as getHunters for the shooting and observation items.
        if (shootingObservations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHHuntingReportItemDao targetDao = daoSession.getEHHuntingReportItemDao();
            List<EHHuntingReportItem> shootingObservationsNew = targetDao._queryEHHuntingReport_ShootingObservations(id);
            synchronized (this) {
                if (shootingObservations == null) {
                    shootingObservations = shootingObservationsNew;
                }
            }
        }
        return shootingObservations;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetShootingObservations() {
        shootingObservations = null;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session.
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

    @Override
    public String toString() {
        // Includes only id, title and the raw showInTeamUnion value, which prints as "null" when
        // unset.
        return String.format("id: %s | title: %s | showInTeamUnion: %s", this.id, this.title, this.showInTeamUnion);
    }

    /**
     * Passing null detaches the report: delete, update, refresh and any uncached relation getter
     * then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHHuntingReportDao() : null;
    }


    /**
     * Compares full names with case-sensitive equals and stops at the first match; a null name or
     * a member list that is empty gives false.
     */
    public Boolean isContainMember(String selectedMemberItem) {
        Boolean result = false;

        List<EHHuntingReportMember> currentMemberList = getHunters();

        if (currentMemberList != null) {
            if (selectedMemberItem != null) {
                for (EHHuntingReportMember memberItem : currentMemberList) {
                    if (memberItem.getFullName() != null && memberItem.getFullName().equals(selectedMemberItem)) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Matches members by id; members without an id never match, and a null selectedMemberId gives
     * false.
     */
    public Boolean isContainMember(Long selectedMemberId) {
        Boolean result = false;

        List<EHHuntingReportMember> currentMemberList = getHunters();

        if (currentMemberList != null) {
            if (selectedMemberId != null) {
                for (EHHuntingReportMember memberItem : currentMemberList) {
                    if (memberItem.getId() != null && memberItem.getId().equals(selectedMemberId)) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * A null selectedDogId cannot match, because dogs with null ids are skipped and equals(null)
     * is false.
     */
    public Boolean isContainDog(Long selectedDogId) {
        Boolean result = false;

        List<EHHuntingReportDog> currentDogList = getDogs();

        if (currentDogList != null) {

            for (EHHuntingReportDog memberItem : currentDogList) {
                if (memberItem.getId() != null && memberItem.getId().equals(selectedDogId)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Matches dogs by exact, case-sensitive name; dogs without a name are ignored.
     */
    public Boolean isContainDog(String selectedDogItem) {
        Boolean result = false;

        List<EHHuntingReportDog> currentDogList = getDogs();

        if (currentDogList != null) {
            if (selectedDogItem != null) {

                for (EHHuntingReportDog memberItem : currentDogList) {
                    if (memberItem.getName() != null && memberItem.getName().equals(selectedDogItem)) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }



    /**
     * Removes only the first dog with the given name from the cached list, returning true if one
     * was found; nothing is deleted from the database here.
     */
    public Boolean removeDogByName(String selectedDogItem) {
        Boolean result = false;

        List<EHHuntingReportDog> currentDogList = getDogs();

        if (currentDogList != null) {
            if (selectedDogItem != null) {

                EHHuntingReportDog foundDog = null;

                for (EHHuntingReportDog currentDog : currentDogList) {

                    if (currentDog.getName() != null && currentDog.getName().equals(selectedDogItem)) {
                        foundDog = currentDog;
                        result = true;
                        break;
                    }
                }

                if (foundDog != null) {
                    // getDogs returns the same cached instance as currentDogList at this point, so
                    // the removal affects the list the report holds.
                    getDogs().remove(foundDog);
                }

            }
        }

        return result;
    }

    /**
     * Removes the first dog whose id equals selectedDogId from the in-memory list; dogs without an
     * id can only be removed by name.
     */
    public Boolean removeDogById(Long selectedDogId) {
        Boolean result = false;

        List<EHHuntingReportDog> currentDogList = getDogs();

        if (currentDogList != null) {
            if (selectedDogId != null) {

                EHHuntingReportDog foundDog = null;

                for (EHHuntingReportDog currentDog : currentDogList) {

                    if (currentDog.getId() != null && currentDog.getId().equals(selectedDogId)) {
                        foundDog  = currentDog;
                        result = true;
                        break;
                    }
                }

                if (foundDog != null) {
                    getDogs().remove(foundDog);
                }

            }
        }

        return result;
    }


    /**
     * Removes the first member with a matching id from the cached hunters list, leaving the stored
     * rows untouched.
     */
    public Boolean removeMemberById(Long selectedMemberId) {
        Boolean result = false;

        List<EHHuntingReportMember> currentMemberList = getHunters();

        if (currentMemberList != null) {
            if (selectedMemberId != null) {

                EHHuntingReportMember foundMember = null;

                for (EHHuntingReportMember currentMember : currentMemberList) {

                    if (currentMember.getId() != null && currentMember.getId().equals(selectedMemberId)) {
                        foundMember = currentMember;
                        result = true;
                        break;
                    }
                }

                if (foundMember != null) {
                    getHunters().remove(foundMember);
                }

            }
        }

        return result;
    }

    /**
     * Removes the first member whose full name equals the given text, returning false for null or
     * when there is no match.
     */
    public Boolean removeMemberByName(String selectedMemberItem) {
        Boolean result = false;

        List<EHHuntingReportMember> currentMemberList = getHunters();

        if (currentMemberList != null) {
            if (selectedMemberItem != null) {

                EHHuntingReportMember foundMember = null;

                for (EHHuntingReportMember currentMember : currentMemberList) {

                    if (currentMember.getFullName() != null && currentMember.getFullName().equals(selectedMemberItem)) {
                        foundMember = currentMember;
                        result = true;
                        break;
                    }
                }

                if (foundMember != null) {
                    getHunters().remove(foundMember);
                }

            }
        }

        return result;
    }


    /**
     * Matches items on getCreatingId rather than the database id, so items that have not been
     * saved yet can be removed as long as they carry that value.
     */
    public Boolean removeReportItemByCreationId(Long creationId) {
        Boolean result = false;

        List<EHHuntingReportItem> currentShootingObservationsList = getShootingObservations();

        if (currentShootingObservationsList != null) {
            if (creationId != null) {

                EHHuntingReportItem foundItem = null;

                for (EHHuntingReportItem currentItem : currentShootingObservationsList) {

                    if (currentItem.getCreatingId() != null && currentItem.getCreatingId().equals(creationId)) {
                        foundItem = currentItem;
                        result = true;
                        break;
                    }
                }

                if (foundItem != null) {
                    getShootingObservations().remove(foundItem);
                }

            }
        }

        return result;
    }

    /**
     * Converts seconds to milliseconds and formats the result in the app's default time zone; for
     * example, 86400 becomes 86,400,000 ms, which is one day after the epoch. A null time fails on
     * unboxing, so callers check for null first.
     */
    private String dateToString(Long time) {
        DateTime dateTime = new DateTime(time * 1000);
        return EHDateUtils.formatDateTime(dateTime, EHDateUtils.dateFormatter.withZone(EHDateUtils.getDefaultTimeZone()));
    }

    /**
     * With no start date this returns an empty string; with no end date the start date appears on
     * both sides, giving a one-day range such as "X - X".
     */
    public String getDatesRangeString() {
        String result = "";
        if (startDate == null) {
            return result;
        }
        else if (endDate != null) {
            result = dateToString(startDate) + " - " + dateToString(endDate);
        }
        else {
            result = dateToString(startDate) + " - " + dateToString(startDate);
        }
        return result;
    }



    /* Animals listed in huntIntendedString as a JSON array */
    public ArrayList<EHAnimal> huntItemList() {
        ArrayList<EHAnimal> result = new ArrayList<>();

        // A null string yields an empty list, which huntItemsString shows as the "not selected"
        // text.
        if (this.huntIntendedString != null) {

            StringReader reader = new StringReader(this.huntIntendedString);

            JsonReader jsonReader = new JsonReader(reader);

            JsonElement parsedJson;

            try {
                // After one JSON value has been read, the reader must be at the end of the
                // document, so trailing content such as a second array after the first is
                // rejected.
                parsedJson = JsonParser.parseReader(jsonReader);
                if (!parsedJson.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
            } catch (MalformedJsonException e) {
                // Parsing failures are rethrown as Gson's unchecked exception types, so callers
                // see only runtime exceptions.
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }

            // The top-level value must be a JSON array; an object, a primitive or a JSON null
            // makes this cast throw ClassCastException.
            JsonArray targetArray = (JsonArray) parsedJson;
            Iterator<JsonElement> iterator = targetArray.iterator();
            while (iterator.hasNext()) {
                JsonElement animalElement = iterator.next();
                // Each element must be a JSON primitive; a number element is read as its text.
                String animalLatinName = animalElement.getAsJsonPrimitive().getAsString();
                // Animals are added in array order and duplicate codes produce duplicate entries.
                result.add(HuntingQueries.findAnimalByCode(animalLatinName));
            }
        }

        return result;
    }

    /**
     * Joins the animal names with ", " by taking List.toString and removing its brackets; for
     * example, [Moose, Roe deer] becomes "Moose, Roe deer". An empty list yields the localized
     * "not selected" text instead.
     */
    public String huntItemsString() {

        String result = null;

        ArrayList<EHAnimal> animalsList = huntItemList();

        ArrayList<String> tempStringList = new ArrayList<>();
        for (EHAnimal animal : animalsList) {
            tempStringList.add(animal.getName());
        }

        result = tempStringList.toString();

        if (tempStringList.size() != 0) {
            // Only a non-empty list has content between the brackets, so the substring is taken
            // only in this branch.
            result = result.substring(1, result.length() - 1);
        }
        else {
            result = ResourceProvider.getInstance().getString(R.string.text_not_selected);
        }

        return result;
    }

    /**
     * Adds up the counts of items whose type is exactly "OBSERVATION", counting a num of 0 as one
     * animal; items OBSERVATION/3, OBSERVATION/0 and SHOOTING/2 give 3 + 1 = 4.
     */
    public int getObservedItemsCount() {
        int result = 0;
        List<EHHuntingReportItem> shootingAndObservationsItems = this.getShootingObservations();
        if (shootingAndObservationsItems != null) {
            for (EHHuntingReportItem rawItem : shootingAndObservationsItems) {
                if (rawItem.getType().equals("OBSERVATION")) {
                    int itemCount = 0;
                    long itemCountLong = rawItem.getNum();
                    // A stored count of 0 means a single animal, so each observation adds at least
                    // 1.
                    if (itemCountLong != 0) {
                        itemCount = (int) itemCountLong;
                    }
                    else {
                        itemCount = 1;
                    }
                    result += itemCount;
                }
            }
        }

        return result;
    }

    /**
     * Counts every item whose type is not "OBSERVATION", with the same rule that 0 counts as 1;
     * the example items OBSERVATION/3, OBSERVATION/0 and SHOOTING/2 give 2.
     */
    public int getShootedItemsCount() {
        int result = 0;
        List<EHHuntingReportItem> shootingAndObservationsItems = this.getShootingObservations();
        if (shootingAndObservationsItems != null) {
            // The call above has already loaded the field, so iterating it directly goes over the
            // same list.
            for (EHHuntingReportItem rawItem : this.shootingObservations) {
                if (!rawItem.getType().equals("OBSERVATION")) {
                    int itemCount = 0;
                    long itemCountLong = rawItem.getNum();
                    if (itemCountLong != 0) {
                        itemCount = (int) itemCountLong;
                    }
                    else {
                        itemCount = 1;
                    }
                    result += itemCount;
                }
            }
        }

        return result;
    }


}
