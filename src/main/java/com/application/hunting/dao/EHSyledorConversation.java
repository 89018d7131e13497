/*
 * Holds one conversation record loaded through greenDAO: its id, first sender, update time in
 * seconds, subject, type and read flag. It can also load the conversation's participants lazily
 * through the DaoSession it is attached to. The DAO attaches the entity by calling
 * __setDaoSession, which sets both daoSession and myDao. Until then, getParticipants (with nothing
 * cached), delete, refresh and update throw DaoException. The participant list is cached after the
 * first query and cleared by resetParticipants, so the next access queries again. The two string
 * builders join participant full names with ", " for display; the second also returns character
 * ranges for each name.
 */
package com.application.hunting.dao;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.application.hunting.R;
import com.application.hunting.utils.EHDateUtils;

import de.greenrobot.dao.DaoException;

import app.helpers.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import resources.ResourceProvider;

public class EHSyledorConversation {
    private Long id;
    private Long firstSenderId;
    /**
     * Seconds since the epoch, not milliseconds; dateToString multiplies by 1000 before
     * formatting.
     */
    private Long updated;
    private String subject;
    private String type;
    private Boolean isRead;

    /**
     * Null means not loaded yet. It is filled by getParticipants and cleared by resetParticipants;
     * getRawParticipants returns it as it is, possibly null.
     */
    private List<EHSyledorConversationParticipant> participants;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHSyledorConversationDao myDao;

    public EHSyledorConversation(Long id, Long firstSenderId, Long updated,
            String subject, String type, Boolean isRead) {
        this.id = id;
        this.firstSenderId = firstSenderId;
        this.updated = updated;
        this.subject = subject;
        this.type = type;
        this.isRead = isRead;
    }

    public EHSyledorConversation() {
    }

    public EHSyledorConversation(Long id) {
        this.id = id;
    }

    /**
     * The date is in seconds, because DateTime takes milliseconds: 1700000000 becomes
     * 1700000000000 ms. A null date gives null.
     */
    private String dateToString(Long date){
        if (date == null) return null;
        return EHDateUtils.formatDateTimeDefault(new DateTime(date * 1000));
    }

    @Override
    public String toString() {
        // Every field uses %s, so null fields print as "null"; the updated timestamp goes through
        // dateToString, which returns null for a null value.
        return String.format("conversationId: %s | firstSenderId: %s | title: %s | type: %s | isRead: %s | created: %s",
                id,
                firstSenderId,
                subject,
                type,
                isRead,
                dateToString(updated));

    }

    /**
     * Goes through getParticipants, so on a detached entity with no cached list this throws
     * DaoException instead of printing.
     */
    public String toStringWithParticipants() {
        return String.format("%s | participants: %s",
                toString(),
                getParticipants());

    }

    /**
     * Plain holder with public fields and no behaviour; callers fill searchString and teams
     * directly.
     */
    public static class UserRequest {
        public String searchString;

        public ArrayList<Long> teams;
    }

    /**
     * Fields are private with getters only, so instances are read-only through this class's API.
     */
    public static class UserResponse {
        private Long id;
        private String fullName;
        private String imageFilename;
        private String address;
        private String ini;
        private Boolean isGuest;

        @Override
        public String toString() {
            // A null id still formats here, because Formatter prints "null" for a null argument
            // even under %d.
            return String.format("id: %d | fullname: %s | imageFilename: %s | address: %s | ini: %s | isGuest: %s",
                    id,
                    fullName,
                    imageFilename,
                    address,
                    ini,
                    isGuest);
        }

        public String getAddress() {
            return address;
        }

        public String getFullName() {
            return fullName;
        }

        public Boolean getGuest() {
            return isGuest;
        }

        public Long getId() {
            return id;
        }

        public String getImageFilename() {
            return imageFilename;
        }

        public String getIni() {
            return ini;
        }

        public String getProfileImageUrl() {
            // Builds the URL from id and imageFilename without checking hasProfileImage, so
            // callers check that first if an empty filename matters.
            return ImageUrlUtils.buildUserThumbnailUrl(id, imageFilename);
        }

        public boolean hasProfileImage() {
            // TextUtils.isEmpty is true for both null and "", so either case counts as no image.
            return !TextUtils.isEmpty(imageFilename);
        }
    }

    public static class CreateRequest {
        public String subject;
        public String text;
        public List<Long> contacts;
    }

    public Long getFirstSenderId() {
        return this.firstSenderId;
    }

    public Long getId() {
        return this.id;
    }

    public Boolean getIsRead() {
        return this.isRead;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EHSyledorConversationParticipant> getParticipants() {
        // The query runs outside the lock, and the result is stored under the lock only if the
        // field is still null. Two threads loading at once may both query, but the first stored
        // list wins and both return that list.
        if (participants == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHSyledorConversationParticipantDao targetDao = daoSession
                    .getEHSyledorConversationParticipantDao();
            List<EHSyledorConversationParticipant> participantsNew = targetDao
                    ._queryEHSyledorConversation_Participants(id);
            synchronized (this) {
                if (participants == null) {
                    participants = participantsNew;
                }
            }
        }
        return participants;
    }

    public String getParticipantsString() {
        List<EHSyledorConversationParticipant> res = getParticipants();
        String participants = "";
        for (int i = 0; i < res.size(); i++) {
            participants += res.get(i).getFullName();
            // The i == size-1 test already covers a single element. For names Ann and Bo this
            // gives "Ann, Bo"; an empty list gives "".
            participants += (i == res.size()-1 || res.size() == 1) ? "" : ", ";
        }
        return participants;
    }

    /**
     * Builds a labelled list of participant names. Each range holds a start offset and a length;
     * the first range covers the label.
     */
    public Pair<String, ArrayList<Pair<Integer, Integer>>> getParticipantsStringWithRanges() {
        List<EHSyledorConversationParticipant> res = getParticipants();
        // The label comes from the localized resource plus ": ". If it read "Participants", the
        // text would start as "Participants: " (14 chars) and the first range would be (0, 14).
        StringBuilder participants = new StringBuilder(ResourceProvider.getInstance().getString(R.string.participants));
        participants.append(": ");
        ArrayList<Pair<Integer, Integer>> ranges = new ArrayList<>();
        ranges.add(new Pair<>(0, participants.length()));
        for (int i = 0; i < res.size(); i++) {
            EHSyledorConversationParticipant part = res.get(i);
            // The start is taken before appending, so it equals the current length. Continuing the
            // example, Ann gets (14, 3), ", " follows, and Bo gets (19, 2). A null full name
            // throws NullPointerException here.
            ranges.add(new Pair<>(participants.length(), part.getFullName().length()));
            participants.append(part.getFullName());
            participants.append((i == res.size()-1 || res.size() == 1) ? "" : ", ");
        }
        return new Pair<>(participants.toString(), ranges);
    }

    /** For ToMany-relations, if they exist. */
    public List<EHSyledorConversationParticipant> getRawParticipants() {
        return participants;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getType() {
        return this.type;
    }

    public Long getUpdated() {
        return this.updated;
    }

    public void setFirstSenderId(Long firstSenderId) {
        this.firstSenderId = firstSenderId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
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

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both references, leaving the entity detached.
        myDao = daoSession != null ? daoSession.getEHSyledorConversationDao() : null;
    }

    /**
     * Synchronized on the same monitor as the store in getParticipants, so a reset cannot
     * interleave with that check-and-set.
     */
    public synchronized void resetParticipants() {
        participants = null;
    }

}
