/*
 * Defines the SQLite schema for the app's greenDAO store. It can create or drop the tables of 52
 * DAO classes, and it supplies SQLiteOpenHelper subclasses that build the schema when the database
 * file is first created. Wrapped around an open database, it registers the same classes so each
 * new DaoSession gets their configurations. Usage: open a database through an OpenHelper, pass it
 * to the constructor, then call newSession. The create, drop and register lists name the same
 * classes in the same order, so a new DAO belongs in all three.
 */
package com.application.hunting.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * The version handed to both SQLiteOpenHelper and AbstractDaoMaster. SQLiteOpenHelper compares
     * it with the version stored in the file and calls onUpgrade when the stored one is lower.
     * Raising it from 1 to 2 therefore makes every existing database run onUpgrade on its next
     * open.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates every table by calling each DAO's static createTable on the same connection. With
     * ifNotExists true, tables that already exist are skipped. With false, as onCreate passes, an
     * existing table makes SQLite throw, and the remaining creations never run.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        EHLabelDao.createTable(db, ifNotExists);
        EHLabelPositionDao.createTable(db, ifNotExists);
        EHImageDao.createTable(db, ifNotExists);
        EHImagePositionDao.createTable(db, ifNotExists);
        EHMapLayerDao.createTable(db, ifNotExists);
        EHBorderDao.createTable(db, ifNotExists);
        EHBorderPositionDao.createTable(db, ifNotExists);
        EHAreaDao.createTable(db, ifNotExists);
        EHAreaPositionDao.createTable(db, ifNotExists);
        EHGameAreaDao.createTable(db, ifNotExists);
        EHCircleDao.createTable(db, ifNotExists);
        EHCirclePositionDao.createTable(db, ifNotExists);
        EHRectangleDao.createTable(db, ifNotExists);
        EHRectangleNePositionDao.createTable(db, ifNotExists);
        EHRectangleSwPositionDao.createTable(db, ifNotExists);
        EHLineDao.createTable(db, ifNotExists);
        EHLinePositionDao.createTable(db, ifNotExists);
        EHArrowDao.createTable(db, ifNotExists);
        EHArrowPositionDao.createTable(db, ifNotExists);
        EHStandDao.createTable(db, ifNotExists);
        EHStandPositionDao.createTable(db, ifNotExists);
        EHSymbolDao.createTable(db, ifNotExists);
        EHUserDao.createTable(db, ifNotExists);
        EHUserPositionDao.createTable(db, ifNotExists);
        EHUserAddressDao.createTable(db, ifNotExists);
        EHCountryDao.createTable(db, ifNotExists);
        EHUserRoleDao.createTable(db, ifNotExists);
        EHChatMessageDao.createTable(db, ifNotExists);
        EHDogDao.createTable(db, ifNotExists);
        EHDogPositionDao.createTable(db, ifNotExists);
        EHTrackerDao.createTable(db, ifNotExists);
        EHFeedUserDao.createTable(db, ifNotExists);
        EHLastModifiedForUrlDao.createTable(db, ifNotExists);
        EHCalendarEventDao.createTable(db, ifNotExists);
        EHCalendarInvitationDao.createTable(db, ifNotExists);
        EHGuestCodeDao.createTable(db, ifNotExists);
        EHGuestCodeJoinedDao.createTable(db, ifNotExists);
        EHSyledorConversationDao.createTable(db, ifNotExists);
        EHSyledorConversationParticipantDao.createTable(db, ifNotExists);
        EHSyledorConversationItemDao.createTable(db, ifNotExists);
        EHSyledorConversationItemReaderDao.createTable(db, ifNotExists);
        EHHuntingYearDao.createTable(db, ifNotExists);
        EHHuntingReportDao.createTable(db, ifNotExists);
        EHHuntingReportMemberDao.createTable(db, ifNotExists);
        EHHuntingReportDogDao.createTable(db, ifNotExists);
        EHHuntingReportItemDao.createTable(db, ifNotExists);
        EHAnimalDao.createTable(db, ifNotExists);
        EHHuntTypeDao.createTable(db, ifNotExists);
        EHMapHuntReportDao.createTable(db, ifNotExists);
        EHMapHuntReportItemDao.createTable(db, ifNotExists);
        EHGameCameraDao.createTable(db, ifNotExists);
        EHGameCameraPositionDao.createTable(db, ifNotExists);
    }

    /**
     * Drops every table, one DAO at a time, in the same order as createAllTables, and all rows in
     * them are lost. With ifExists true, as onUpgrade passes, tables that were never created are
     * skipped. With false, a missing table makes SQLite throw, and the later drops never run.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        EHLabelDao.dropTable(db, ifExists);
        EHLabelPositionDao.dropTable(db, ifExists);
        EHImageDao.dropTable(db, ifExists);
        EHImagePositionDao.dropTable(db, ifExists);
        EHMapLayerDao.dropTable(db, ifExists);
        EHBorderDao.dropTable(db, ifExists);
        EHBorderPositionDao.dropTable(db, ifExists);
        EHAreaDao.dropTable(db, ifExists);
        EHAreaPositionDao.dropTable(db, ifExists);
        EHGameAreaDao.dropTable(db, ifExists);
        EHCircleDao.dropTable(db, ifExists);
        EHCirclePositionDao.dropTable(db, ifExists);
        EHRectangleDao.dropTable(db, ifExists);
        EHRectangleNePositionDao.dropTable(db, ifExists);
        EHRectangleSwPositionDao.dropTable(db, ifExists);
        EHLineDao.dropTable(db, ifExists);
        EHLinePositionDao.dropTable(db, ifExists);
        EHArrowDao.dropTable(db, ifExists);
        EHArrowPositionDao.dropTable(db, ifExists);
        EHStandDao.dropTable(db, ifExists);
        EHStandPositionDao.dropTable(db, ifExists);
        EHSymbolDao.dropTable(db, ifExists);
        EHUserDao.dropTable(db, ifExists);
        EHUserPositionDao.dropTable(db, ifExists);
        EHUserAddressDao.dropTable(db, ifExists);
        EHCountryDao.dropTable(db, ifExists);
        EHUserRoleDao.dropTable(db, ifExists);
        EHChatMessageDao.dropTable(db, ifExists);
        EHDogDao.dropTable(db, ifExists);
        EHDogPositionDao.dropTable(db, ifExists);
        EHTrackerDao.dropTable(db, ifExists);
        EHFeedUserDao.dropTable(db, ifExists);
        EHLastModifiedForUrlDao.dropTable(db, ifExists);
        EHCalendarEventDao.dropTable(db, ifExists);
        EHCalendarInvitationDao.dropTable(db, ifExists);
        EHGuestCodeDao.dropTable(db, ifExists);
        EHGuestCodeJoinedDao.dropTable(db, ifExists);
        EHSyledorConversationDao.dropTable(db, ifExists);
        EHSyledorConversationParticipantDao.dropTable(db, ifExists);
        EHSyledorConversationItemDao.dropTable(db, ifExists);
        EHSyledorConversationItemReaderDao.dropTable(db, ifExists);
        EHHuntingYearDao.dropTable(db, ifExists);
        EHHuntingReportDao.dropTable(db, ifExists);
        EHHuntingReportMemberDao.dropTable(db, ifExists);
        EHHuntingReportDogDao.dropTable(db, ifExists);
        EHHuntingReportItemDao.dropTable(db, ifExists);
        EHAnimalDao.dropTable(db, ifExists);
        EHHuntTypeDao.dropTable(db, ifExists);
        EHMapHuntReportDao.dropTable(db, ifExists);
        EHMapHuntReportItemDao.dropTable(db, ifExists);
        EHGameCameraDao.dropTable(db, ifExists);
        EHGameCameraPositionDao.dropTable(db, ifExists);
    }

    /**
     * Base helper that builds the schema when the database file is created. onUpgrade is abstract
     * in SQLiteOpenHelper and is left unimplemented here, so each concrete subclass decides what
     * an upgrade does.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        /**
         * Opens with SCHEMA_VERSION, the same constant the DaoMaster constructor uses, so the
         * helper and any DaoMaster built on its database share one version.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Called only when the database file is new, so no table exists yet and ifNotExists false
         * cannot collide with an existing table.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }
    }

    /**
     * A helper whose upgrade rebuilds the schema from scratch instead of migrating the stored
     * data.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drops all tables with ifExists true, then calls onCreate to create them again, so every
         * stored row is discarded. Example: a version 1 file opened after SCHEMA_VERSION becomes 2
         * ends up with empty tables at version 2. The drop must come first, because onCreate
         * passes false and would throw on any table still present.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps an already opened database at SCHEMA_VERSION and registers each DAO class. For each
     * class, registerDaoClass builds a DaoConfig and stores it in daoConfigMap, which newSession
     * hands to DaoSession. A DAO left out of this list gets no config, so sessions from this
     * master cannot provide it.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(EHLabelDao.class);
        registerDaoClass(EHLabelPositionDao.class);
        registerDaoClass(EHImageDao.class);
        registerDaoClass(EHImagePositionDao.class);
        registerDaoClass(EHMapLayerDao.class);
        registerDaoClass(EHBorderDao.class);
        registerDaoClass(EHBorderPositionDao.class);
        registerDaoClass(EHAreaDao.class);
        registerDaoClass(EHAreaPositionDao.class);
        registerDaoClass(EHGameAreaDao.class);
        registerDaoClass(EHCircleDao.class);
        registerDaoClass(EHCirclePositionDao.class);
        registerDaoClass(EHRectangleDao.class);
        registerDaoClass(EHRectangleNePositionDao.class);
        registerDaoClass(EHRectangleSwPositionDao.class);
        registerDaoClass(EHLineDao.class);
        registerDaoClass(EHLinePositionDao.class);
        registerDaoClass(EHArrowDao.class);
        registerDaoClass(EHArrowPositionDao.class);
        registerDaoClass(EHStandDao.class);
        registerDaoClass(EHStandPositionDao.class);
        registerDaoClass(EHSymbolDao.class);
        registerDaoClass(EHUserDao.class);
        registerDaoClass(EHUserPositionDao.class);
        registerDaoClass(EHUserAddressDao.class);
        registerDaoClass(EHCountryDao.class);
        registerDaoClass(EHUserRoleDao.class);
        registerDaoClass(EHChatMessageDao.class);
        registerDaoClass(EHDogDao.class);
        registerDaoClass(EHDogPositionDao.class);
        registerDaoClass(EHTrackerDao.class);
        registerDaoClass(EHFeedUserDao.class);
        registerDaoClass(EHLastModifiedForUrlDao.class);
        registerDaoClass(EHCalendarEventDao.class);
        registerDaoClass(EHCalendarInvitationDao.class);
        registerDaoClass(EHGuestCodeDao.class);
        registerDaoClass(EHGuestCodeJoinedDao.class);
        registerDaoClass(EHSyledorConversationDao.class);
        registerDaoClass(EHSyledorConversationParticipantDao.class);
        registerDaoClass(EHSyledorConversationItemDao.class);
        registerDaoClass(EHSyledorConversationItemReaderDao.class);
        registerDaoClass(EHHuntingYearDao.class);
        registerDaoClass(EHHuntingReportDao.class);
        registerDaoClass(EHHuntingReportMemberDao.class);
        registerDaoClass(EHHuntingReportDogDao.class);
        registerDaoClass(EHHuntingReportItemDao.class);
        registerDaoClass(EHAnimalDao.class);
        registerDaoClass(EHHuntTypeDao.class);
        registerDaoClass(EHMapHuntReportDao.class);
        registerDaoClass(EHMapHuntReportItemDao.class);
        registerDaoClass(EHGameCameraDao.class);
        registerDaoClass(EHGameCameraPositionDao.class);
    }

    /**
     * Returns a new session with session-wide identity scope, under which greenDAO caches loaded
     * entities. Loading the same row twice in one session then yields the same object, and each
     * call starts with an empty cache.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Same as newSession, but the caller picks the identity scope; for example,
     * IdentityScopeType.None builds new objects on every load and keeps no cache.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
