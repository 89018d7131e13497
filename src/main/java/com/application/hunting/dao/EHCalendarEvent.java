package com.application.hunting.dao;

import com.application.hunting.utils.EHDateUtils;
import de.greenrobot.dao.DaoException;
import org.joda.time.DateTime;

import java.util.Iterator;
import java.util.List;

/**
 * Entity mapped to table "EHCALENDAR_EVENT".
 */
public class EHCalendarEvent {

    private Long id;
    private Long teamId;
    private String title;
    private String misc;
    private Long start;
    private Long end;
    private Long osaDate;
    private Long rem2Date;
    private String smsMessage;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHCalendarEventDao myDao;

    private List<EHCalendarInvitation> invitations;

    public EHCalendarEvent() {
    }

    public EHCalendarEvent(Long id) {
        this.id = id;
    }

    public EHCalendarEvent(Long id, Long teamId, String title, String misc, Long start, Long end, Long osaDate, Long rem2Date, String smsMessage) {
        this.id = id;
        this.teamId = teamId;
        this.title = title;
        this.misc = misc;
        this.start = start;
        this.end = end;
        this.osaDate = osaDate;
        this.rem2Date = rem2Date;
        this.smsMessage = smsMessage;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHCalendarEventDao() : null;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMisc() {
        return misc;
    }

    public void setMisc(String misc) {
        this.misc = misc;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public Long getOsaDate() {
        return osaDate;
    }

    public void setOsaDate(Long osaDate) {
        this.osaDate = osaDate;
    }

    public Long getRem2Date() {
        return rem2Date;
    }

    public void setRem2Date(Long rem2Date) {
        this.rem2Date = rem2Date;
    }

    public String getSmsMessage() {
        return smsMessage;
    }

    public void setSmsMessage(String smsMessage) {
        this.smsMessage = smsMessage;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EHCalendarInvitation> getInvitations() {
        if (invitations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHCalendarInvitationDao targetDao = daoSession.getEHCalendarInvitationDao();
            List<EHCalendarInvitation> invitationsNew = targetDao._queryEHCalendarEvent_Invitations(id);
            synchronized (this) {
                if(invitations == null) {
                    invitations = invitationsNew;
                }
            }
        }
        return invitations;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetInvitations() {
        invitations = null;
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
    public List<EHCalendarInvitation> getRawInvitations() {
        return invitations;
    }

    public void setInvitations(List<EHCalendarInvitation> invitations) {
        this.invitations = invitations;
    }

    /** Sets the start from a date; stored in seconds (UTC). */
    public void setStart(DateTime start) {
        this.start = EHDateUtils.toUnixSeconds(start);
    }

    public void setEnd(DateTime end) {
        this.end = EHDateUtils.toUnixSeconds(end);
    }

    public void setOsaDate(DateTime osaDate) {
        this.osaDate = EHDateUtils.toUnixSeconds(osaDate);
    }

    public void setRem2Date(DateTime rem2Date) {
        this.rem2Date = EHDateUtils.toUnixSeconds(rem2Date);
    }

    /** The start in local milliseconds, for showing the date (null when not set). */
    public Long getStartAsLocal() {
        return toLocalMillis(start);
    }

    public Long getEndAsLocal() {
        return toLocalMillis(end);
    }

    public Long getOsaDateAsLocal() {
        return toLocalMillis(osaDate);
    }

    public Long getRem2DateAsLocal() {
        return toLocalMillis(rem2Date);
    }

    private static Long toLocalMillis(Long seconds) {
        DateTime local = EHDateUtils.unixToLocalDateTime(seconds);
        return local != null ? local.getMillis() : null;
    }

    public EHCalendarInvitation getInvitationById(Long invitationId) {
        List<EHCalendarInvitation> invitations = getInvitations();
        if (invitations != null && invitationId != null) {
            for (EHCalendarInvitation invitation : invitations) {
                if (invitationId.equals(invitation.getId())) {
                    return invitation;
                }
            }
        }
        return null;
    }

    public EHCalendarInvitation getInvitationByUserId(Long userId) {
        List<EHCalendarInvitation> invitations = getInvitations();
        if (invitations != null && userId != null) {
            for (EHCalendarInvitation invitation : invitations) {
                if (userId.equals(invitation.getUserId())) {
                    return invitation;
                }
            }
        }
        return null;
    }

    /**
     * The answer of the user's invitation, or null when the user is not invited.
     */
    public EHCalendarInvitation.InvitationAnswer getAnswerByUserId(Long userId) {
        EHCalendarInvitation invitation = getInvitationByUserId(userId);
        return invitation != null ? invitation.getInvitationAnswer() : null;
    }

    /**
     * Drops the invitations that are not to be sent in any way.
     */
    public void removeInvitationsWithoutTypeSending() {
        List<EHCalendarInvitation> invitations = getInvitations();
        if (invitations != null) {
            Iterator<EHCalendarInvitation> iterator = invitations.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getInvitationTypeSending() == null) {
                    iterator.remove();
                }
            }
        }
    }
    // KEEP METHODS END

}
