/*
 * Holds one stored stand: type, number, name, shape, size, texts, colours, image file name and
 * team, plus the id of its single EHStandPosition row. Once __setDaoSession gives it a session,
 * getPosition loads that position lazily, and delete, update, refresh and deleteCascade can run;
 * without a session each of them throws DaoException. setPosition keeps positionId, the cached
 * object and the key it was resolved for in step. insertCascade stores the position before the
 * stand. Display helpers build a title and image links, and Request groups the stand fields with a
 * delete-image flag and a coordinate pair.
 */
package com.application.hunting.dao;

import android.text.TextUtils;

import app.helpers.ImageUrlUtils;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "EHSTAND".
 */
public class EHStand {

    private Long id;
    private String type;
    private String num;
    private String name;
    private String shape;
    private String size;
    private String directions;
    private String text;
    private String imageFilename;
    private String todo;
    private String color;
    private String textColor;
    private Long teamId;
    private Long positionId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHStandDao myDao;

    /**
     * Cached position, valid while position__resolvedKey equals positionId. The setters and
     * getPosition write both fields together under the object's lock.
     */
    private EHStandPosition position;
    private Long position__resolvedKey;


    public EHStand() {
    }

    public EHStand(Long id) {
        this.id = id;
    }

    public EHStand(Long id, String type, String num, String name, String shape, String size, String directions, String text, String imageFilename, String todo, String color, String textColor, Long teamId, Long positionId) {
        this.id = id;
        this.type = type;
        this.num = num;
        this.name = name;
        this.shape = shape;
        this.size = size;
        this.directions = directions;
        this.text = text;
        this.imageFilename = imageFilename;
        this.todo = todo;
        this.color = color;
        this.textColor = textColor;
        this.teamId = teamId;
        this.positionId = positionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Sets myDao and daoSession together, so deleteCascade can use daoSession once it has
        // checked that myDao is non-null.
        myDao = daoSession != null ? daoSession.getEHStandDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDirections() {
        return directions;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    public String getTodo() {
        return todo;
    }

    public void setTodo(String todo) {
        this.todo = todo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    /** To-one relationship, resolved on first access. */
    public EHStandPosition getPosition() {
        Long __key = this.positionId;
        // Reloads when nothing has been resolved yet, or when setPositionId changed the id after
        // the last load; moving the id from 7 to 9 makes the next call load row 9. The DAO load
        // runs outside the lock, and only the two assignments are guarded.
        if (position__resolvedKey == null || !position__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHStandPositionDao targetDao = daoSession.getEHStandPositionDao();
            EHStandPosition positionNew = targetDao.load(__key);
            synchronized (this) {
                position = positionNew;
            	position__resolvedKey = __key;
            }
        }
        return position;
    }

    public void setPosition(EHStandPosition position) {
        synchronized (this) {
            this.position = position;
            // Recording the object's own id as resolved lets the next getPosition return it
            // without reading the database. Passing null clears both the id and the cache.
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
     * Checks the fields a saved EHStand needs: it is stored per team, so teamId must be set.
     */
    public void verify() {
        // Only teamId is checked; every other field may stay null.
        if (teamId == null)
            throw new IllegalArgumentException("The 'teamId' field for the EHStand cannot be null.");
    }

    /**
     * Inserts (or replaces) the position(s) first, so that their row ids can be stored in this
     * object, and then this object.
     */
    public void insertCascadeWithPosition(EHStandDao eHStandDao, EHStandPositionDao eHStandPositionDao) {
        if (position != null) {
            // The position gets the stand's current id as its standId, which is null for a stand
            // not yet stored. setPosition then copies the position's id, as it stands after
            // insertOrReplace, into positionId.
            position.setStandId(id);
            eHStandPositionDao.insertOrReplace(position);
            setPosition(position);
        }
        // Stored last, so positionId already refers to the stored position.
        eHStandDao.insertOrReplace(this);
    }

    public void insertCascade(DaoSession session) {
        insertCascadeWithPosition(session.getEHStandDao(), session.getEHStandPositionDao());
    }

    /**
     * Deletes this object together with its position row(s). Entity must be attached to an entity
     * context.
     */
    public void deleteCascade() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The position row is removed by its stored key before the stand itself. A position object
        // that was set but never stored is left untouched.
        if (positionId != null) {
            daoSession.getEHStandPositionDao().deleteByKey(positionId);
        }
        myDao.delete(this);
    }

    /**
     * The number and the name, as far as they are set: "12 Oak", "12" or "Oak".
     */
    public String getStandTitle() {
        // TextUtils.isEmpty treats both null and "" as missing. With num "12" and name null the
        // result is "12"; with both missing it is "".
        boolean hasNum = !TextUtils.isEmpty(num);
        boolean hasName = !TextUtils.isEmpty(name);
        if (hasNum && hasName) {
            return num + " " + name;
        }
        return hasNum ? num : (hasName ? name : "");
    }

    public String getImageUrl() {
        // A null or empty imageFilename gives null instead of a link. Otherwise ImageUrlUtils
        // builds the link from the file name alone.
        return TextUtils.isEmpty(imageFilename) ? null : ImageUrlUtils.buildImageUrl(imageFilename);
    }

    public String getThumbnailUrl() {
        // Same null rule as getImageUrl, but returns ImageUrlUtils' thumbnail link.
        return TextUtils.isEmpty(imageFilename) ? null : ImageUrlUtils.buildThumbnailUrl(imageFilename);
    }

    /**
     * Body of a create or update request for a stand. Latitude and longitude are mercator values.
     */
    public static class Request {
        public String num;
        public String type;
        public String name;
        public String directions;
        public String text;
        public String todo;
        public String color;
        public String textColor;
        public String imageFilename;
        /**
         * A boxed Boolean, so it has three states: true, false or null.
         */
        public Boolean deleteImage;
        public Double latitude;
        public Double longitude;

        /**
         * Takes all twelve fields in declaration order and stores them as given, with no checks or
         * conversion.
         */
        public Request(String num, String type, String name, String directions, String text, String todo,
                       String color, String textColor, String imageFilename, Boolean deleteImage,
                       Double latitude, Double longitude) {
            this.num = num;
            this.type = type;
            this.name = name;
            this.directions = directions;
            this.text = text;
            this.todo = todo;
            this.color = color;
            this.textColor = textColor;
            this.imageFilename = imageFilename;
            this.deleteImage = deleteImage;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
    // KEEP METHODS END

}
