/*
 * Gives the app static access to its greenDAO SQLite database, opening a new DaoSession on each
 * call. One lazily created open helper backs every session: most finders open their own read
 * session, while the team-scoped finders take the caller's session so several map object types can
 * be loaded through one. Saving follows a shared pattern: link methods copy a parent's ID or
 * username onto its raw child objects, and save methods flatten those children into lists and pass
 * them with the parents to a transaction body run by runInTx or callInTx. The current team and
 * feed profile ids come from Prefs, and the stand save and a failed user save post events on
 * EasyhuntApp's bus. deleteUnknownData uses reflection on the session to empty every table not on
 * its keep list.
 */
package app.hunting.query;

import android.database.sqlite.SQLiteDatabase;

import app.events.map.MapDataChangedEvent;

import app.events2.SaveErrorProvider;
import app.prefs.Prefs;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.DaoMaster;
import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHAnimalDao;
import com.application.hunting.dao.EHArea;
import com.application.hunting.dao.EHAreaDao;
import com.application.hunting.dao.EHAreaPosition;
import com.application.hunting.dao.EHArrow;
import com.application.hunting.dao.EHArrowDao;
import com.application.hunting.dao.EHArrowPosition;
import com.application.hunting.dao.EHBorder;
import com.application.hunting.dao.EHBorderDao;
import com.application.hunting.dao.EHBorderPosition;
import com.application.hunting.dao.EHChatMessage;
import com.application.hunting.dao.EHChatMessageDao;
import com.application.hunting.dao.EHCircle;
import com.application.hunting.dao.EHCircleDao;
import com.application.hunting.dao.EHCirclePosition;
import com.application.hunting.dao.EHCountry;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogPosition;
import com.application.hunting.dao.EHDogPositionDao;
import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.dao.EHSyledorConversationItem;
import com.application.hunting.dao.EHSyledorConversationItemDao;
import com.application.hunting.dao.EHSyledorConversationParticipant;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dao.EHFeedUserDao;
import com.application.hunting.dao.EHGameArea;
import com.application.hunting.dao.EHGameAreaDao;
import com.application.hunting.dao.EHGameCamera;
import com.application.hunting.dao.EHGameCameraDao;
import com.application.hunting.dao.EHGameCameraPosition;
import com.application.hunting.dao.EHGuestCode;
import com.application.hunting.dao.EHGuestCodeDao;
import com.application.hunting.dao.EHGuestCodeJoined;
import com.application.hunting.dao.EHHuntType;
import com.application.hunting.dao.EHHuntTypeDao;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportDao;
import com.application.hunting.dao.EHHuntingReportDog;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.dao.EHHuntingReportItemDao;
import com.application.hunting.dao.EHHuntingReportMember;
import com.application.hunting.dao.EHHuntingYear;
import com.application.hunting.dao.EHLabel;
import com.application.hunting.dao.EHLabelDao;
import com.application.hunting.dao.EHLabelPosition;
import com.application.hunting.dao.EHLine;
import com.application.hunting.dao.EHLineDao;
import com.application.hunting.dao.EHLinePosition;
import com.application.hunting.dao.EHRectangle;
import com.application.hunting.dao.EHRectangleDao;
import com.application.hunting.dao.EHRectangleNePosition;
import com.application.hunting.dao.EHRectangleSwPosition;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHStandDao;
import com.application.hunting.dao.EHStandPosition;
import com.application.hunting.dao.EHSymbol;
import com.application.hunting.dao.EHSymbolDao;
import com.application.hunting.dao.EHTracker;
import com.application.hunting.dao.EHTrackerDao;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dao.EHUserAddress;
import com.application.hunting.dao.EHUserDao;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.dao.EHUserPositionDao;
import com.application.hunting.dao.EHUserRole;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public final class HuntingQueries {

    /**
     * Open helper for the database named "easyhunt-db"; it stays null until the first
     * getDevOpenHelper call creates it, and every session built in this class goes through it.
     */
    public static volatile DaoMaster.DevOpenHelper devOpenHelper;

    // ========== Database Access ==========

    public static DaoSession openSession() {
        // Each call builds a new DaoMaster and DaoSession over the readable database, so entities
        // loaded by separate calls do not share one session's identity cache.
        return new DaoMaster(getDevOpenHelper().getReadableDatabase()).newSession();
    }

    public static DaoSession openWritableSession() {
        // Counterpart of openSession over the writable database.
        return new DaoMaster(getDevOpenHelper().getWritableDatabase()).newSession();
    }

    /**
     * Synchronized so concurrent first callers cannot create two helpers; later calls return the
     * same instance. The helper takes EasyhuntApp.appContext as it stands at that first call.
     */
    public static synchronized DaoMaster.DevOpenHelper getDevOpenHelper() {
        if (devOpenHelper == null)
            devOpenHelper = new DaoMaster.DevOpenHelper(EasyhuntApp.appContext, "easyhunt-db", null);
        return devOpenHelper;
    }

    public static List<EHDog> findAllDogs() {
        // Builds its read session inline, the same way openSession does, and returns every dog
        // with no filter or ordering.
        DaoSession session = new DaoMaster(getDevOpenHelper().getReadableDatabase()).newSession();
        return session.getEHDogDao().queryBuilder().list();
    }

    /**
     * Drops all tables and creates them again empty.
     */
    public static void recreateDatabase() {
        // Drop and create run directly on the writable database outside a transaction; the true
        // arguments make the drop tolerate missing tables and the create skip existing ones,
        // leaving every table present and empty.
        SQLiteDatabase db = getDevOpenHelper().getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, true);
    }

    // ========== Animals ==========

    public static List<EHAnimal> findAllAnimals() {
        DaoSession session = openSession();
        List<EHAnimal> ret = session.getEHAnimalDao().queryBuilder().list();
        return ret;
    }

    public static EHAnimal findFirstAnimal() {
        DaoSession session = openSession();
        // All rows are loaded and the first is returned; no ordering is requested, so which row
        // comes first is up to SQLite, and an empty table gives null.
        List<EHAnimal> ret = session.getEHAnimalDao().queryBuilder().list();
        if (ret.size() != 0) return ret.get(0);
        else return null;
    }

    public static EHAnimal findAnimalByCode(String animalCode) {
        DaoSession session = openSession();
        // unique() returns null when no animal has this code and throws when more than one does.
        return session.getEHAnimalDao().queryBuilder()
                .where(EHAnimalDao.Properties.Code.eq(animalCode))
                .unique();
    }

    // ========== Areas ==========

    public static List<EHArea> findAreasByTeam(DaoSession session, Long teamId) {
        // Runs on the session the caller passes in rather than opening one, and returns the rows
        // exactly as loaded.
        List<EHArea> ret = session.getEHAreaDao().queryBuilder()
                .where(EHAreaDao.Properties.TeamId.eq(teamId))
                .list();
        return ret;
    }

    // ========== Arrows ==========

    public static List<EHArrow> findArrowsByTeam(DaoSession session, Long teamId) {
        List<EHArrow> ret = session.getEHArrowDao().queryBuilder()
                .where(EHArrowDao.Properties.TeamId.eq(teamId))
                .list();
        return ret;
    }

    // ========== Borders ==========

    public static List<EHBorder> findBordersForCurrentTeam() {
        // The Prefs team id is cast to long and boxed for findBordersByTeam, which then runs on a
        // newly opened read session.
        return findBordersByTeam(openSession(), (long) Prefs.getTeamId());
    }

    public static List<EHBorder> findBordersByTeam(DaoSession session, Long teamId) {
        List<EHBorder> ret = session.getEHBorderDao().queryBuilder()
                .where(EHBorderDao.Properties.TeamId.eq(teamId))
                .list();
        // Each border goes through its onAfterReadFromDB hook before the list is returned; the
        // other team finders in this class hand back rows without such a step.
        for (EHBorder b : ret) {
            b.onAfterReadFromDB();
        }
        return ret;
    }

    /**
     * Callback with a success path carrying the result and an error path carrying the failure,
     * generic in the result type.
     */
    public interface Callback2<T> {
        void onSuccess(T data);
        void onError(Throwable throwable);
    }

    /**
     * Callback that ignores errors; only {@link #onSuccess(Object)} has to be implemented.
     */
    public static abstract class SuccessCallback<T> implements Callback2<T> {
        /**
         * onError is final and empty, so subclasses cannot override it and any error delivered to
         * them is dropped.
         */
        @Override
        public final void onError(Throwable throwable) {}
    }

    // ========== Circles ==========

    public static List<EHCircle> findCirclesByTeam(DaoSession session, Long teamId) {
        List<EHCircle> ret = session.getEHCircleDao().queryBuilder()
                .where(EHCircleDao.Properties.TeamId.eq(teamId))
                .list();
        return ret;
    }

    // ========== Chat Messages ==========

    public static List<EHChatMessage> findChatMessagesForCurrentTeam() {
        return findChatMessagesByTeam(openSession(), (long) Prefs.getTeamId());
    }

    public static List<EHChatMessage> findChatMessagesByTeam(DaoSession session, Long teamId) {
        // Sorted by Updated ascending, so the oldest message of the team comes first.
        List<EHChatMessage> ret = session.getEHChatMessageDao().queryBuilder()
                .where(EHChatMessageDao.Properties.TeamId.eq(teamId))
                .orderAsc(EHChatMessageDao.Properties.Updated)
                .list();
        return ret;
    }

    // ========== Game Areas ==========

    public static List<EHGameArea> findGameAreasForCurrentTeam() {
        return findGameAreasByTeam(openSession(), (long) Prefs.getTeamId());
    }

    public static List<EHGameArea> findGameAreasByTeam(DaoSession session, Long teamId) {
        List<EHGameArea> ret = session.getEHGameAreaDao().queryBuilder()
                .where(EHGameAreaDao.Properties.TeamId.eq(teamId))
                .list();
        return ret;
    }

    // ========== Game Cameras ==========

    public static List<EHGameCamera> findGameCamerasByTeam(DaoSession session, Long teamId) {
        List<EHGameCamera> ret = session.getEHGameCameraDao().queryBuilder()
                .where(EHGameCameraDao.Properties.TeamId.eq(teamId))
                .list();
        return ret;
    }

    // ========== Guest Codes ==========

    public static List<EHGuestCode> findAllGuestCodes() {
        DaoSession session = openSession();
        List<EHGuestCode> ret = session.getEHGuestCodeDao().queryBuilder().list();
        return ret;
    }

    public static EHGuestCode findGuestCodeById(Long id) {
        DaoSession session = openSession();
        EHGuestCode ret = session.getEHGuestCodeDao().queryBuilder()
                .where(EHGuestCodeDao.Properties.Id.eq(id))
                .unique();
        return ret;
    }

    /**
     * Sets the guest code ID on every {@link EHGuestCodeJoined} entry provided by the
     * {@link EHGuestCode#getRawJoined() raw field}.
     */
    public static void linkJoinedToGuestCodes(List<EHGuestCode> guestCodes) {
        // A guest code whose raw joined list is null is skipped; a code that has no ID yet passes
        // null to each of its entries.
        for (EHGuestCode guestCode : guestCodes) {
            Long guestCodeId = guestCode.getId();
            if (guestCode.getRawJoined() != null) {
                for (EHGuestCodeJoined obs : guestCode.getRawJoined())
                    obs.setGuestCodeId(guestCodeId);
            }
        }
    }

    /**
     * Saves the guest codes together with their {@link EHGuestCodeJoined} entries in one transaction.
     *
     * @param deleteOldData whether existing data is deleted first
     */
    public static void saveGuestCodes(List<EHGuestCode> guestCodes, boolean deleteOldData) {
        // Prepare the list of joined groups
        java.util.ArrayList<EHGuestCodeJoined> groups = new java.util.ArrayList<>();
        // Entries from all codes are flattened into one list so they can be written in the same
        // transaction as the codes; a code with a null raw list adds nothing.
        for (EHGuestCode code : guestCodes) {
            if (code.getRawJoined() != null) groups.addAll(code.getRawJoined());
        }

        // Save into database
        final DaoSession session = openWritableSession();
        // runInTx runs the InsertGuestCodes body in one database transaction, so an exception
        // rolls back codes and entries together and then propagates to the caller.
        session.runInTx(new InsertGuestCodes(session, deleteOldData, guestCodes, groups));
    }

    // ========== Labels ==========

    public static List<EHLabel> findLabelsByTeam(DaoSession session, Long teamId) {
        List<EHLabel> ret = session.getEHLabelDao().queryBuilder()
                .where(EHLabelDao.Properties.TeamId.eq(teamId))
                .list();
        return ret;
    }

    // ========== Lines ==========

    public static List<EHLine> findLinesByTeam(DaoSession session, Long teamId) {
        List<EHLine> ret = session.getEHLineDao().queryBuilder()
                .where(EHLineDao.Properties.TeamId.eq(teamId))
                .list();
        return ret;
    }

    // ========== Rectangles ==========

    public static List<EHRectangle> findRectanglesByTeam(DaoSession session, Long teamId) {
        List<EHRectangle> ret = session.getEHRectangleDao().queryBuilder()
                .where(EHRectangleDao.Properties.TeamId.eq(teamId))
                .list();
        return ret;
    }

    // ========== Stands ==========

    public static List<EHStand> findStandsForCurrentTeam() {
        return findStandsByTeam(openSession(), (long) Prefs.getTeamId());
    }

    public static List<EHStand> findStandsByTeam(DaoSession session, Long teamId) {
        List<EHStand> ret = session.getEHStandDao().queryBuilder()
                .where(EHStandDao.Properties.TeamId.eq(teamId))
                .list();
        return ret;
    }

    /**
     * Checks every stand before anything is written; zero arguments pass, and a null element fails
     * with a NullPointerException rather than the IllegalArgumentException.
     */
    public static void requireStandTeamIds(EHStand...stands) {
        for (EHStand stand : stands)
            if (stand.getTeamId() == null)
                throw new IllegalArgumentException("The 'teamId' field for the EHStand cannot be null.");
    }

    /**
     * Saves the stand with its position and posts an update event.
     *
     * @param stand stand object to save
     */
    public static void saveStand(EHStand stand) {
        // Validation runs first, so a stand without a team id is rejected before any row is
        // written.
        requireStandTeamIds(stand);
        SQLiteDatabase db = getDevOpenHelper().getWritableDatabase();
        DaoSession session = new DaoMaster(db).newSession();
        // Stand and position are written through two DAOs of the same writable session; the
        // cascade itself is EHStand's method.
        stand.insertCascadeWithPosition(session.getEHStandDao(), session.getEHStandPositionDao());

        // The map event is posted only once the insert has returned without throwing, so listeners
        // that reload find the stand already stored.
        EasyhuntApp.eventBus.post(new MapDataChangedEvent());
    }

    public static void deleteStand(long standId) {
        DaoSession session = openSession();

        // Lookup by primary key; when no stand has the id the method does nothing, otherwise the
        // loaded entity's deleteCascade performs the removal.
        EHStand stand = session.getEHStandDao().queryBuilder()
                .where(EHStandDao.Properties.Id.eq(standId)).unique();

        if (stand != null) stand.deleteCascade();
    }

    // ========== Symbols ==========

    public static List<EHSymbol> findSymbolsByTeam(DaoSession session, Long teamId) {
        List<EHSymbol> ret = session.getEHSymbolDao().queryBuilder()
                .where(EHSymbolDao.Properties.TeamId.eq(teamId))
                .list();
        return ret;
    }

    public static EHSymbol findSymbolById(Long id) {
        DaoSession session = openSession();
        return session.getEHSymbolDao().queryBuilder()
                .where(EHSymbolDao.Properties.Id.eq(id))
                .unique();
    }

    public static void requireSymbolTeamIds(EHSymbol... syms) {
        // Same check as requireStandTeamIds: zero symbols pass and the first one without a team id
        // stops the loop with an exception.
        for (EHSymbol sym : syms)
            if (sym.getTeamId() == null)
                throw new IllegalArgumentException("The 'teamId' field for the EHSymbol cannot be null.");
    }

    @SuppressWarnings("unchecked")
    public static <T> AbstractDao<T, ?> getDaoFor(T obj) {
        // The DAO is chosen by the object's runtime class through a new writable session; the cast
        // is unchecked, so T must match that class, and a null obj fails at getClass.
        return (AbstractDao<T, ?>) openWritableSession().getDao(obj.getClass());
    }

    // ========== Trackers ==========

    public static EHTracker findTrackerByDeviceId(String deviceId) {
        DaoSession session = openSession();
        // Uses list() and takes the first row instead of unique(), so duplicate device ids return
        // one of them rather than throwing; no ordering is applied, and no match gives null.
        List<EHTracker> trackers = session.getEHTrackerDao().queryBuilder()
                .where(EHTrackerDao.Properties.DeviceId.eq(deviceId))
                .list();
        if (trackers.size() > 0) return trackers.get(0);
        return null;
    }

    public static void refreshTracker(EHTracker tracker) {
        if (tracker != null) {
            DaoSession session = openSession();
            // Reloads the tracker's column values from its stored row into the same object; a null
            // tracker is ignored.
            session.getEHTrackerDao().refresh(tracker);
        }
    }

    // ========== Users ==========

    public static EHUser findUserById(Long id) {
        DaoSession session = openSession();
        EHUser user = session.getEHUserDao().queryBuilder()
                .where(EHUserDao.Properties.Id.eq(id))
                .unique();
        return user;
    }

    public static EHUser findUserByUsernameOrEmail(String usernameEmail) {
        DaoSession session = new DaoMaster(getDevOpenHelper().getReadableDatabase()).newSession();
        QueryBuilder<EHUser> query = session.getEHUserDao().queryBuilder();
        // One OR condition tests the input against both columns, so a single string works as
        // either username or email; the first of several matches is returned and no match gives
        // null.
        query.where(query.or(
                EHUserDao.Properties.Username.eq(usernameEmail),
                EHUserDao.Properties.Email.eq(usernameEmail)
        ));
        List<EHUser> ret = query.list();

        if (ret.size() > 0) return ret.get(0);
        else return null;
    }

    public static List<EHUser> findAllUsers() {
        DaoSession session = new DaoMaster(getDevOpenHelper().getReadableDatabase()).newSession();
        QueryBuilder<EHUser> query = session.getEHUserDao().queryBuilder();
        return query.list();
    }

    public static List<EHUser> findOtherUsers(String username) {
        DaoSession session = new DaoMaster(getDevOpenHelper().getReadableDatabase()).newSession();
        QueryBuilder<EHUser> query = session.getEHUserDao().queryBuilder();
        // String.valueOf turns a null username into the text "null", so all three query arguments
        // are non-null strings.
        String value = String.valueOf(username);
        // For users without email the first comparison is NULL, so they are matched by the second clause
        query.where(new WhereCondition.StringCondition(
                "NOT(EMAIL=? OR USERNAME=?) OR (EMAIL IS NULL AND NOT USERNAME=?)", value, value, value));
        // Example with input "ann": email null and username "bob" passes through the second
        // clause; email null and username "ann" fails both clauses; email "a@x" with username
        // "ann" fails both; email "a@x" with username "bob" passes the first.
        return query.list();
    }

    public static void linkAddressesAndRoles(List<EHUser> users) {
        for (EHUser user : users) {
            // Copies the username onto the raw address and every raw role, and the raw country's
            // ID onto the address, so those child rows refer to their parent before saving; null
            // raw parts are skipped.
            String username = user.getUsername();
            if (user.getRawAddress() != null) {
                user.getRawAddress().setUsername(username);
                if (user.getRawAddress().getRawCountry() != null)
                    user.getRawAddress().setCountryId(user.getRawAddress().getRawCountry().getId());
            }
            if (user.getRawRoles() != null) {
                for (EHUserRole role : user.getRawRoles())
                    role.setUsername(username);
            }
        }
    }

    public static boolean saveUsers(final List<EHUser> users) {

        // Prepare the list of countries
        HashMap<Object, EHCountry> countriesMap = new HashMap<>();
        // Countries are keyed by ID so that users sharing a country yield one entry: two addresses
        // both carrying country ID 7 leave a single EHCountry in the map, the one put last.
        for (EHUser user : users) {
            if (user.getRawAddress() != null && user.getRawAddress().getRawCountry() != null) {
                EHCountry country = user.getRawAddress().getRawCountry();
                countriesMap.put(country.getId(), country);
            }
        }
        Collection<EHCountry> countries = countriesMap.values();

        // Prepare the list of addresses
        java.util.ArrayList<EHUserAddress> addresses = new java.util.ArrayList<>();
        // Users without a raw address add nothing, so this list can be shorter than users.
        for (EHUser user : users) {
            if (user.getRawAddress() != null) addresses.add(user.getRawAddress());
        }

        // Prepare the list of roles
        java.util.ArrayList<EHUserRole> roles = new java.util.ArrayList<>();
        for (EHUser user : users) {
            // Roles of all users are flattened into one list; a user with null raw roles adds
            // none.
            if (user.getRawRoles() != null) roles.addAll(user.getRawRoles());
        }

        // Save into database
        SQLiteDatabase db = getDevOpenHelper().getWritableDatabase();
        final DaoSession session = new DaoMaster(db).newSession();
        // Stays false unless the transaction body returns; callInTx hands back the ReplaceUserData
        // result, which is cast to Boolean and unboxed.
        boolean success = false;
        try {
            // callInTx commits countries, addresses, roles and users together or rolls all of them
            // back when the body throws.
            success = (Boolean) session.callInTx(new ReplaceUserData(session, countries, addresses, roles, users));
        } catch (Exception e) {
            e.getMessage();
            // Any failure, including a rolled-back replacement, posts a SaveErrorProvider event on
            // the bus and reports false instead of throwing.
            EasyhuntApp.eventBus.post(new SaveErrorProvider());
            return false;
        }

        return success;
    }

    // ========== Feed Users ==========

    public static EHFeedUser findCurrentFeedUser() {
        // The profile id is read from Prefs on each call; when no stored feed user has that id the
        // result is null.
        long feedUserId = Prefs.getFeedProfileId();
        DaoSession session = openSession();
        EHFeedUser feedUser = session.getEHFeedUserDao().queryBuilder()
                .where(EHFeedUserDao.Properties.Id.eq(feedUserId))
                .unique();
        return feedUser;
    }

    // ========== Syledor Conversations ==========

    /**
     * Sets the conversation ID on every participant provided by the raw participants of the conversations.
     *
     * @param conversations Conversations whose raw participants should be linked.
     * @see EHSyledorConversation#getRawParticipants()
     * @see com.application.hunting.dao.EHSyledorConversationParticipant
     */
    public static void linkParticipantsToConversations(List<EHSyledorConversation> conversations) {
        // Conversations with a null raw participant list are skipped; a conversation without an ID
        // passes null to its participants.
        for (EHSyledorConversation conversation : conversations) {
            Long id = conversation.getId();
            if (conversation.getRawParticipants() != null) {
                for (EHSyledorConversationParticipant participant : conversation.getRawParticipants())
                    participant.setSyledorConversationId(id);
            }
        }
    }

    public static List<EHSyledorConversationItem> findConversationItems(Long conversationId) {
        DaoSession session = openSession();
        // All items of one conversation, in no requested order.
        return session.getEHSyledorConversationItemDao().queryBuilder()
                .where(EHSyledorConversationItemDao.Properties.ConversationId.eq(conversationId))
                .list();
    }

    public static EHSyledorConversationItem findConversationItemById(Long conversationItemId) {
        DaoSession session = openSession();
        return session.getEHSyledorConversationItemDao().queryBuilder()
                .where(EHSyledorConversationItemDao.Properties.Id.eq(conversationItemId))
                .unique();
    }

    /**
     * Saves the {@link com.application.hunting.dao.EHSyledorConversation} objects together with their participants
     * in one transaction.
     *
     * @param deleteOldData whether existing data is deleted first
     */
    public static void saveConversations(List<EHSyledorConversation> conversations, boolean deleteOldData) {
        // Prepare the list of participants
        java.util.ArrayList<EHSyledorConversationParticipant> participants = new java.util.ArrayList<>();
        // Participants of all conversations are flattened into one list for the same transaction;
        // a null raw list adds nothing.
        for (EHSyledorConversation conversation : conversations) {
            if (conversation.getRawParticipants() != null) participants.addAll(conversation.getRawParticipants());
        }

        // Save into database
        final DaoSession session = openWritableSession();
        // Conversations and participants are saved in one transaction, which is rolled back if
        // InsertSyledorConversations throws.
        session.runInTx(new InsertSyledorConversations(session, deleteOldData, conversations, participants));
    }

    /**
     * Saves the {@link com.application.hunting.dao.EHSyledorConversationItem} objects together with their readers
     * in one transaction.
     *
     * @param deleteOldData whether existing data is deleted first
     */
    public static void saveConversationItems(List<EHSyledorConversationItem> items, boolean deleteOldData) {
        // Prepare the list of readers
        java.util.ArrayList readers = new java.util.ArrayList<>();
        // Readers of all items are gathered into one raw-typed list; items with null raw readers
        // add nothing.
        for (EHSyledorConversationItem item : items) {
            if (item.getRawReaders() != null) readers.addAll(item.getRawReaders());
        }

        // Save into database
        final DaoSession session = openWritableSession();
        // runInTx commits items and readers together or rolls both back if
        // InsertSyledorConversationItems throws.
        session.runInTx(new InsertSyledorConversationItems(session, deleteOldData, items, readers));
    }

    public static void deleteChatMessage(Long trackerId) {
        final DaoSession session = openWritableSession();
        final EHChatMessageDao dao = session.getEHChatMessageDao();
        // The argument is matched against the chat message Id column; with no match the table is
        // left unchanged.
        EHChatMessage tracker = dao.queryBuilder()
                .where(EHChatMessageDao.Properties.Id.eq(trackerId))
                .unique();
        if (tracker != null) dao.delete(tracker);
    }

    // ========== Dog Positions ==========

    /**
     * @param dog Only the {@link EHDog#getId() ID} is required to be non-null.
     */
    public static List<EHDogPosition> findDogPositionsSince(EHDog dog, DateTime since) {
        // Example: since at 90,500 ms gives 90 s, as integer division drops the remainder, and ge
        // then keeps positions updated at 90 s or later.
        long sinceSeconds = since.getMillis() / 1000l; // Compare to stored times in seconds
        DaoSession session = new DaoMaster(getDevOpenHelper().getReadableDatabase()).newSession();
        QueryBuilder<EHDogPosition> query = session.getEHDogPositionDao().queryBuilder();
        // Both conditions must hold, and the results come newest first.
        query.where(EHDogPositionDao.Properties.DogId.eq(dog.getId()))
                .where(EHDogPositionDao.Properties.Updated.ge(sinceSeconds))
                .orderDesc(EHDogPositionDao.Properties.Updated);
        return query.list();
    }

    /**
     * @param dog Only the {@link EHDog#getId() ID} is required to be non-null.
     */
    public static EHDogPosition findLatestDogPosition(EHDog dog) {
        DaoSession session = new DaoMaster(getDevOpenHelper().getReadableDatabase()).newSession();
        QueryBuilder<EHDogPosition> query = session.getEHDogPositionDao().queryBuilder();
        query.where(EHDogPositionDao.Properties.DogId.eq(dog.getId()))
                .orderDesc(EHDogPositionDao.Properties.Updated);
        // The dog's whole matching history is loaded newest first and only its first row is kept;
        // no rows gives null.
        List<EHDogPosition> ret = query.list();

        if (ret.size() > 0) return ret.get(0);
        else return null;
    }

    /**
     * The dog counterpart of findLatestUnsentUserPosition: filters on Modified being NULL and
     * returns the newest matching row, or null when none exists.
     *
     * @param dog Only the {@link EHDog#getId() ID} is required to be non-null.
     */
    public static EHDogPosition findLatestUnsentDogPosition(EHDog dog) {
        DaoSession session = new DaoMaster(getDevOpenHelper().getReadableDatabase()).newSession();
        QueryBuilder<EHDogPosition> query = session.getEHDogPositionDao().queryBuilder();
        query.where(query.and(
                EHDogPositionDao.Properties.DogId.eq(dog.getId()),
                EHDogPositionDao.Properties.Modified.isNull()
        ));
        query.orderDesc(EHDogPositionDao.Properties.Updated);
        // limit(1) makes SQLite return at most one row, so only the newest unsent position is
        // loaded.
        List<EHDogPosition> ret = query.limit(1).list();
        if (ret.size() > 0) return ret.get(0);
        else return null;
    }

    // ========== User Positions ==========

    public static List<EHUserPosition> findUserPositionsSince(String username, long updatedSince) {
        DaoSession session = new DaoMaster(getDevOpenHelper().getReadableDatabase()).newSession();
        QueryBuilder<EHUserPosition> query = session.getEHUserPositionDao().queryBuilder();
        // gt keeps only positions strictly newer than updatedSince, which must be in the same unit
        // as Updated, the column other queries here compare against seconds.
        query.where(query.and(
                EHUserPositionDao.Properties.Username.eq(username),
                EHUserPositionDao.Properties.Updated.gt(updatedSince)
        ));
        // Oldest first, the reverse of the dog history query.
        query.orderAsc(EHUserPositionDao.Properties.Updated);
        List<EHUserPosition> ret = query.list();
        return ret;
    }

    /**
     * The builder is returned unexecuted so the caller decides how to run it. This variant matches
     * rows whose Sent is NULL, updated within the last windowMinutes.
     */
    public static QueryBuilder<EHUserPosition> buildUnsentUserPositionQuery(String username, long windowMinutes) {
        DaoSession session = openSession();
        QueryBuilder<EHUserPosition> query = session.getEHUserPositionDao().queryBuilder();
        // The cutoff is computed when the builder is made, not when it runs: windowMinutes 15
        // gives now minus 900 seconds, and a builder executed later still uses that cutoff.
        // windowMinutes is narrowed to int first.
        query.where(query.and(
                EHUserPositionDao.Properties.Username.eq(username),
                EHUserPositionDao.Properties.Sent.isNull(),
                EHUserPositionDao.Properties.Updated.gt(DateTime.now().minusMinutes((int) windowMinutes).getMillis() / 1000)
        ));
        return query;
    }

    /**
     *
     * @param user Only {@link EHUser#getUsername()} needs to be set.
     * @return Latest user position without a modified timestamp
     */
    public static EHUserPosition findLatestUnsentUserPosition(EHUser user) {
        DaoSession session = new DaoMaster(getDevOpenHelper().getReadableDatabase()).newSession();
        QueryBuilder<EHUserPosition> query = session.getEHUserPositionDao().queryBuilder();
        // Here unsent means Modified is NULL, not the Sent column the builders test; the full
        // matching list is loaded newest first and its first row returned, or null when empty.
        query.where(query.and(
                EHUserPositionDao.Properties.Username.eq(user.getUsername()),
                EHUserPositionDao.Properties.Modified.isNull()
        ));
        query.orderDesc(EHUserPositionDao.Properties.Updated);
        List<EHUserPosition> ret = query.list();
        if (ret.size() > 0) return ret.get(0);
        else return null;
    }

    /**
     * Sent = false does not match rows whose Sent is NULL in SQL. This query and the isNull
     * variant above therefore select disjoint rows; both take the window in minutes.
     */
    public static QueryBuilder<EHUserPosition> buildUnsentBooleanUserPositionQuery(String username, long windowMinutes) {
        DaoSession session = openSession();
        QueryBuilder<EHUserPosition> query = session.getEHUserPositionDao().queryBuilder();
        // As in the isNull builder, the seconds cutoff is fixed at build time from the
        // int-narrowed window.
        query.where(query.and(
                EHUserPositionDao.Properties.Username.eq(username),
                EHUserPositionDao.Properties.Sent.eq(false),
                EHUserPositionDao.Properties.Updated.gt(DateTime.now().minusMinutes((int) windowMinutes).getMillis() / 1000)
        ));
        return query;
    }

    /**
     * Sets the position's send state.
     *
     * No modified timestamp is set.
     *
     * @param positionId PK of the {@link EHUserPosition} object to modify.
     * @param sent Set to 'true' if the position was sent to the server or 'false' to mark as unsent.
     */
    public static void setUserPositionSent(Long positionId, Boolean sent) {
        DaoSession session = openSession();
        // The row is read through a read session and written through a separate writable session;
        // update matches it by primary key, and an unknown positionId changes nothing.
        EHUserPosition pos = session.getEHUserPositionDao().queryBuilder()
                .where(EHUserPositionDao.Properties.Id.eq(positionId))
                .unique();
        if (pos != null) {
            pos.setSent(sent);
            DaoSession writableSession = openWritableSession();
            writableSession.getEHUserPositionDao().update(pos);
        }
    }

    public static void deleteUnknownData() {
        // Collect all known daos
        List<Class<?>> classes = Arrays.asList(
                EHLabel.class,
                EHLabelPosition.class,
                EHBorder.class,
                EHBorderPosition.class,
                EHArea.class,
                EHAreaPosition.class,
                EHGameArea.class,
                EHCircle.class,
                EHCirclePosition.class,
                EHRectangle.class,
                EHRectangleNePosition.class,
                EHRectangleSwPosition.class,
                EHLine.class,
                EHLinePosition.class,
                EHArrow.class,
                EHArrowPosition.class,
                EHStand.class,
                EHStandPosition.class,
                EHSymbol.class,
                EHChatMessage.class,
                EHGameCamera.class,
                EHGameCameraPosition.class,
                EHFeedUser.class
        );
        // Each listed entity class is mapped to the class of its DAO; classes rather than
        // instances are kept because the DAOs gathered below come from another session.
        AbstractDaoSession session = HuntingQueries.openWritableSession();
        ArrayList<Class<?>> knownDaos = new ArrayList<>();
        for (Class<?> clazz : classes) knownDaos.add(session.getDao(clazz).getClass());

        // Collect all daos
        ArrayList<AbstractDao<?, ?>> daos = new ArrayList<>();

        session = HuntingQueries.openWritableSession();
        // getMethods lists public methods including inherited ones; only no-argument methods
        // returning an AbstractDao subtype are invoked, which selects the DAO getters and excludes
        // getDao(Class), since it takes a parameter.
        for (Method method : session.getClass().getMethods()) {
            Class<?>[] parameterTypes = method.getParameterTypes();
            Class<?> returnType = method.getReturnType();
            boolean noParameters = parameterTypes.length == 0;
            boolean isDaoType = AbstractDao.class.isAssignableFrom(returnType);
            if (noParameters && isDaoType) {
                try {
                    // A getter that throws is skipped, so its table is left untouched.
                    daos.add((AbstractDao<?, ?>) method.invoke(session));
                } catch (Exception e) {
                    // Skip this getter and continue with the others
                }
            }
        }

        // Remove known daos from full dao list
        Iterator<AbstractDao<?, ?>> iterator = daos.iterator();
        while (iterator.hasNext()) {
            // Removal goes through the iterator because removing from the list inside a for-each
            // loop would throw ConcurrentModificationException. What remains, such as the DAOs of
            // EHUser, EHDog and EHAnimal, which are not listed, is emptied by deleteAll next.
            if (knownDaos.contains(iterator.next().getClass())) iterator.remove();
        }

        // Delete all unknown data
        for (AbstractDao<?, ?> dao : daos) dao.deleteAll();

        // Delete all feed users except the current one
        long currentFeedProfileId = Prefs.getFeedProfileId();
        // EHFeedUser is on the keep list, so its table survived the clearing and is pruned here
        // instead: with profile id 5 in Prefs and stored rows 3, 5 and 9, rows 3 and 9 are
        // deleted.
        List<EHFeedUser> notCurrent = openSession().getEHFeedUserDao().queryBuilder()
                .where(EHFeedUserDao.Properties.Id.notEq(currentFeedProfileId))
                .list();
        // deleteInTx removes the whole list in one transaction; an empty list deletes nothing.
        HuntingQueries.openWritableSession().getEHFeedUserDao().deleteInTx(notCurrent);
    }

    // ========== Hunting Years ==========

    public static List<EHHuntingYear> findHuntingYearsSorted() {
        DaoSession session = openSession();
        List<EHHuntingYear> years = session.getEHHuntingYearDao().queryBuilder().list();
        // No order is requested from the query, so this reverses whatever order the rows were
        // returned in.
        java.util.Collections.reverse(years);

        // Sorts the hunts of each year by start date, latest first.
        Comparator<EHHuntingReport> huntingReportComparator = new Comparator<EHHuntingReport>() {
            @Override
            public int compare(EHHuntingReport lhs, EHHuntingReport rhs) {
                // Arguments are swapped so later start dates sort first: a hunt starting later
                // than another gets a negative result and is placed before it.
                return rhs.getStartDate().compareTo(lhs.getStartDate());
            }
        };
        // Each year's hunt list is sorted in place, so the returned year objects carry the
        // reordered lists.
        for (EHHuntingYear year : years)
            Collections.sort(year.getHuntList(), huntingReportComparator);

        return years;
    }

    // ========== Hunting Types ==========

    /**
     * Returns a list of all hunting types found in the database.
     */
    public static List<EHHuntType> findAllHuntTypes() {
        return openSession().getEHHuntTypeDao().queryBuilder().list();
    }

    public static EHHuntType findHuntTypeById(String id) {
        // Hunt type ids are strings; unique() returns null for no match and throws for several.
        return openSession().getEHHuntTypeDao().queryBuilder()
                .where(EHHuntTypeDao.Properties.Id.eq(id))
                .unique();
    }

    // ========== Hunting Reports ==========

    public static EHHuntingReport findHuntingReportById(Long id) {
        DaoSession session = openSession();
        return session.getEHHuntingReportDao().queryBuilder()
                .where(EHHuntingReportDao.Properties.Id.eq(id))
                .unique();
    }

    public static EHHuntingReportItem findHuntingReportItemById(Long id) {
        DaoSession session = openSession();
        return session.getEHHuntingReportItemDao().queryBuilder()
                .where(EHHuntingReportItemDao.Properties.Id.eq(id))
                .unique();
    }

    /**
     * Sets the report ID on every {@link com.application.hunting.dao.EHHuntingReportItem} of the reports whose
     * {@link EHHuntingReport#getRawItems() raw items} are present.
     */
    public static void linkItemsToReports(List<EHHuntingReport> reports) {
        for (EHHuntingReport report : reports) {
            Long reportId = report.getId();
            if (report.getRawItems() != null) {
                // Presence is tested on the raw items, while the IDs are written to the list that
                // getShootingObservations returns.
                for (EHHuntingReportItem obs : report.getShootingObservations())
                    obs.setReportId(reportId);
            }
        }
    }

    /**
     * Sets the report ID on every {@link com.application.hunting.dao.EHHuntingReportMember} of the reports whose
     * {@link EHHuntingReport#getRawHunters() raw hunters} are present.
     */
    public static void linkHuntersToReports(List<EHHuntingReport> reports) {
        for (EHHuntingReport report : reports) {
            Long reportId = report.getId();
            if (report.getRawHunters() != null) {
                // Presence is tested on the raw hunters, while the IDs are written to the list
                // from getHunters.
                for (EHHuntingReportMember member : report.getHunters())
                    member.setReportId(reportId);
            }
        }
    }

    /**
     * Sets the report ID on every {@link com.application.hunting.dao.EHHuntingReportDog} of the reports whose
     * {@link EHHuntingReport#getRawDogs() raw dogs} are present.
     */
    public static void linkDogsToReports(List<EHHuntingReport> reports) {
        for (EHHuntingReport report : reports) {
            Long reportId = report.getId();
            if (report.getRawDogs() != null) {
                // Presence is tested on the raw dogs, while the IDs are written to the list from
                // getDogs.
                for (EHHuntingReportDog dog : report.getDogs())
                    dog.setReportId(reportId);
            }
        }
    }

    /**
     * Saves the {@link EHHuntingReport} objects together with their hunters, dogs and shooting observations
     * in one transaction.
     *
     * @param rawData JSON array of the reports, used for their 'huntIntended' values; may be null.
     */
    public static void saveHuntingReports(List reports, JsonArray rawData) {

        // Prepare the list of hunters
        java.util.ArrayList<EHHuntingReportMember> hunters = new java.util.ArrayList<>();
        // The untyped list is cast for each loop; an element that is not an EHHuntingReport fails
        // here with a ClassCastException before anything is written.
        for (EHHuntingReport report : (List<EHHuntingReport>) reports) {
            if (report.getRawHunters() != null) hunters.addAll(report.getHunters());
        }

        // Prepare the list of dogs
        java.util.ArrayList<EHHuntingReportDog> dogs = new java.util.ArrayList<>();
        for (EHHuntingReport report : (List<EHHuntingReport>) reports) {
            if (report.getRawDogs() != null) dogs.addAll(report.getDogs());
        }

        // Prepare the list of shooting observations
        java.util.ArrayList<EHHuntingReportItem> items = new java.util.ArrayList<>();
        for (EHHuntingReport report : (List<EHHuntingReport>) reports) {
            if (report.getRawItems() != null) items.addAll(report.getShootingObservations());
        }

        // Hunt Intended
        // Each report's 'huntIntended' JSON array is stored as a string.
        if (rawData != null) {
            // rawData is read in parallel with reports: element i of the JSON array supplies
            // huntIntended for report i, so with two reports elements 0 and 1 are used.
            for (int i = 0; i < reports.size(); ++i) {
                JsonObject obj = rawData.get(i).getAsJsonObject();
                JsonArray huntIntended = obj.getAsJsonArray("huntIntended");
                EHHuntingReport report = (EHHuntingReport) reports.get(i);
                // Gson's toString renders the array as compact JSON text, which is the string
                // stored on the report.
                report.setHuntIntendedString(huntIntended.toString());
            }
        }

        // Save into database
        final DaoSession session = openWritableSession();
        // Reports and the three flattened child lists go to InsertHuntingReports inside one
        // transaction, so an exception rolls all of them back and reaches the caller.
        session.runInTx(new InsertHuntingReports(session, reports, hunters, dogs, items));
    }
}
