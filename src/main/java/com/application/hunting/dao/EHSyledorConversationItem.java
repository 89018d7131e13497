/*
 * Holds one message of a conversation stored through greenDAO: its sender, subject, text,
 * attachment filenames kept as one comma-separated string, created and updated times in seconds,
 * and participant count. Its readers are loaded lazily through the attached DaoSession and cached
 * until resetReaders. getMessageType compares the sender with the logged-in user from Prefs to
 * tell the user's own messages from others. Attachment edits go through getAttachmentsArray and
 * removeAttachment, which rewrite filenames in memory only; update() must be called to write them
 * to the database. The same attach rule as other greenDAO entities applies: __setDaoSession must
 * run before getReaders (with nothing cached), delete, refresh or update, or they throw
 * DaoException.
 */
package com.application.hunting.dao;

import android.text.TextUtils;

import com.application.hunting.R;
import com.application.hunting.utils.EHDateUtils;

import de.greenrobot.dao.DaoException;

import app.prefs.Prefs;

import app.helpers.ImageUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import resources.ResourceProvider;

public class EHSyledorConversationItem {

    /**
     * Values returned by getMessageType; the user's own messages get 1, and everyone else's get 2.
     */
    public static final int TYPE_MY_MESSAGE = 1;
    public static final int TYPE_USER_MESSAGE = 2;
    private Long id;
    private Long conversationId;
    private Long senderId;
    private String senderName;
    private String subject;
    private String text;
    private String anotherRead;
    /**
     * Comma-separated attachment names; null or "" means no attachments.
     */
    private String filenames;
    private String contacts;
    private String senderPhoto;
    private Boolean showProfile;
    /**
     * Seconds since the epoch, like updated; dateToString multiplies by 1000 and isMessageEdited
     * compares the two.
     */
    private Long created;
    private Long countParticipants;
    private Long updated;

    /**
     * Null until getReaders loads it; resetReaders sets it back to null to force a fresh query.
     */
    private List<EHSyledorConversationItemReader> readers;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHSyledorConversationItemDao myDao;

    public EHSyledorConversationItem(Long id, Long conversationId, Long senderId,
            String senderName, String subject, String text, String anotherRead,
            String filenames, String contacts, String senderPhoto,
            Boolean showProfile, Long created, Long countParticipants,
            Long updated) {
        this.id = id;
        this.conversationId = conversationId;
        this.senderId = senderId;
        this.senderName = senderName;
        this.subject = subject;
        this.text = text;
        this.anotherRead = anotherRead;
        this.filenames = filenames;
        this.contacts = contacts;
        this.senderPhoto = senderPhoto;
        this.showProfile = showProfile;
        this.created = created;
        this.countParticipants = countParticipants;
        this.updated = updated;
    }

    public EHSyledorConversationItem() {
    }

    public EHSyledorConversationItem(Long id) {
        this.id = id;
    }

    /**
     * Converts seconds to milliseconds, e.g. 1700000000 becomes 1700000000000 ms. toString formats
     * both created and updated, and a null date gives null.
     */
    private String dateToString(Long date){
        if (date == null) return null;
        return EHDateUtils.formatDateTimeDefault(new DateTime(date * 1000));
    }

    @Override
    public String toString() {
        // created and updated are formatted as dates; null values print as "null".
        return String.format("id: %s | conversationId: %s | senderId: %s | senderName: %s | subject: %s | text: %s | anotherRead: %s | filenames: %s | contacts: %s | senderPhoto: %s | showProfile: %s | created: %s | countParticipants: %s | updated: %s",
                id,
                conversationId,
                senderId,
                senderName,
                subject,
                text,
                anotherRead,
                filenames,
                contacts,
                senderPhoto,
                showProfile,
                dateToString(created),
                countParticipants,
                dateToString((updated)));
    }

    /**
     * Calls getReaders, so on a detached entity with no cached readers this throws DaoException.
     */
    public String toStringWithParticipants() {
        return String.format("%s | participants: %s",
                toString(),
                getReaders());
    }

    /**
     * Plain holder with public fields and no behaviour; callers set conversationId, subject and
     * text directly.
     */
    public static class PostRequest {
        public Long conversationId;
        public String subject;
        public String text;
    }

    public int getMessageType() {
        // Long.equals compares values, so a null senderId, or an id different from the logged-in
        // user's, gives TYPE_USER_MESSAGE.
        if (Prefs.getLoggedUser().getId().equals(senderId)){
            return TYPE_MY_MESSAGE;
        } else {
            return TYPE_USER_MESSAGE;
        }
    }

    public static class UpdateRequest {
        public Long id;
        public Long conversationId;
        public Long senderId;
        public String subject;
        public String text;
    }

    public String getAnotherRead() {
        return this.anotherRead;
    }

    public String getContacts() {
        return this.contacts;
    }

    public Long getConversationId() {
        return this.conversationId;
    }

    public Long getCountParticipants() {
        return this.countParticipants;
    }

    public Long getCreated() {
        return this.created;
    }

    public String getFilenames() {
        return this.filenames;
    }

    public Long getId() {
        return this.id;
    }

    public String getProfileImageUrl() {
        // Uses senderId and senderPhoto without checking hasProfileImage first.
        return ImageUrlUtils.buildUserThumbnailUrl(senderId, senderPhoto);
    }

    public boolean isMessageEdited() {
        // True only when both times are set and updated is strictly later. For example, created
        // 100 and updated 160 gives true, while equal values or a missing one give false.
        return updated != null && created != null && updated > created;
    }

    public String getReadersString() {
        List<EHSyledorConversationItemReader> res = getReaders();
        // Fills the localized readers template with the loaded reader count and countParticipants,
        // for example 3 and 5. Because it calls getReaders, it throws on a detached entity with no
        // cached readers.
        return String.format(ResourceProvider.getInstance().getString(R.string.readers_string), res.size(), countParticipants);
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EHSyledorConversationItemReader> getReaders() {
        // Same lazy pattern as the participant list: the query runs unlocked and only the first
        // stored result is kept, so concurrent callers all see one list.
        if (readers == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHSyledorConversationItemReaderDao targetDao = daoSession
                    .getEHSyledorConversationItemReaderDao();
            List<EHSyledorConversationItemReader> readersNew = targetDao
                    ._queryEHSyledorConversationItem_Readers(id);
            synchronized (this) {
                if (readers == null) {
                    readers = readersNew;
                }
            }
        }
        return readers;
    }

    public Long getSenderId() {
        return this.senderId;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public String getSenderPhoto() {
        return this.senderPhoto;
    }

    public Boolean getShowProfile() {
        return this.showProfile;
    }

    public boolean hasProfileImage() {
        // Both null and "" count as no photo.
        return !TextUtils.isEmpty(senderPhoto);
    }

    public String getSubject() {
        return this.subject;
    }

    public String getText() {
        return this.text;
    }

    public Long getUpdated() {
        return this.updated;
    }

    public List<String> getAttachmentsArray() {
        // Returns a new empty list for no attachments, so callers never get null.
        if (filenames == null || filenames.length() == 0) {
            return new ArrayList<>();
        }
        if (filenames.contains(",")) {
            // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from it.
            // Splitting "a.jpg,b.png" gives [a.jpg, b.png], and a trailing comma adds no empty
            // entry.
            return Arrays.asList(filenames.split(","));
        } else {
            return Arrays.asList(filenames);
        }
    }

    public void removeAttachment(String item) {
        List<String> arr = getAttachmentsArray();
        String str = "";
        // Keeps every name not equal to item, in order, and rejoins them with commas. For example,
        // "a,b,a" minus "a" gives "b". Removing the only name leaves "", not null.
        for (int i = 0; i < arr.size(); i++) {
            if (!arr.get(i).equals(item)) {
                if (str.length() > 0) str += ",";
                str += arr.get(i);
            }
        }
        // Changes the in-memory value only; the stored row changes only after update().
        setFilenames(str);
    }

    public void setAnotherRead(String anotherRead) {
        this.anotherRead = anotherRead;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setConversationId(Long conversationId) {
        this.conversationId = conversationId;
    }

    public void setCountParticipants(Long countParticipants) {
        this.countParticipants = countParticipants;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPhoto(String senderPhoto) {
        this.senderPhoto = senderPhoto;
    }

    public void setShowProfile(Boolean showProfile) {
        this.showProfile = showProfile;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both references, leaving the entity detached.
        myDao = daoSession != null ? daoSession.getEHSyledorConversationItemDao() : null;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** For ToMany-relations, if they exist. */
    public List<EHSyledorConversationItemReader> getRawReaders() {
        return readers;
    }

    /**
     * Synchronized on the same monitor as the store in getReaders, so a reset cannot interleave
     * with that check-and-set.
     */
    public synchronized void resetReaders() {
        readers = null;
    }
    
}
