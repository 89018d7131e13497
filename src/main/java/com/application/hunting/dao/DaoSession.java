/*
 * Gives one greenDAO database session its own data access object for each stored entity class. The
 * constructor copies each DAO's configuration from the shared map, sets up an identity scope of
 * the given type on the copy, builds the DAO on it with this session, and registers the DAO under
 * its entity class. Callers reach a DAO through its getter or through the base session's generic
 * methods, which look it up by entity class. clear empties every DAO's cached entities without
 * touching the database.
 */
package com.application.hunting.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration per DAO, each a copy that belongs to this session only; it holds the table
     * and column details and the identity scope that clear empties.
     */
    private final DaoConfig eHLabelDaoConfig;
    /**
     * Each position config sits right after the config of the entity it is named after. The
     * fields, clone steps, DAO builds, registrations, clear lines and getters all keep this same
     * order, which makes the lists easy to check against each other.
     */
    private final DaoConfig eHLabelPositionDaoConfig;
    private final DaoConfig eHImageDaoConfig;
    private final DaoConfig eHImagePositionDaoConfig;
    private final DaoConfig eHMapLayerDaoConfig;
    private final DaoConfig eHBorderDaoConfig;
    private final DaoConfig eHBorderPositionDaoConfig;
    private final DaoConfig eHAreaDaoConfig;
    private final DaoConfig eHAreaPositionDaoConfig;
    /**
     * eHGameAreaDaoConfig has no position partner, unlike the label, image, border and area
     * configs before it.
     */
    private final DaoConfig eHGameAreaDaoConfig;
    private final DaoConfig eHCircleDaoConfig;
    private final DaoConfig eHCirclePositionDaoConfig;
    private final DaoConfig eHRectangleDaoConfig;
    /**
     * The rectangle has two position configs, eHRectangleNePositionDaoConfig and
     * eHRectangleSwPositionDaoConfig, where the other shapes here have one.
     */
    private final DaoConfig eHRectangleNePositionDaoConfig;
    private final DaoConfig eHRectangleSwPositionDaoConfig;
    private final DaoConfig eHLineDaoConfig;
    private final DaoConfig eHLinePositionDaoConfig;
    private final DaoConfig eHArrowDaoConfig;
    private final DaoConfig eHArrowPositionDaoConfig;
    private final DaoConfig eHStandDaoConfig;
    private final DaoConfig eHStandPositionDaoConfig;
    private final DaoConfig eHSymbolDaoConfig;
    private final DaoConfig eHUserDaoConfig;
    private final DaoConfig eHUserPositionDaoConfig;
    private final DaoConfig eHUserAddressDaoConfig;
    private final DaoConfig eHCountryDaoConfig;
    private final DaoConfig eHUserRoleDaoConfig;
    private final DaoConfig eHChatMessageDaoConfig;
    private final DaoConfig eHDogDaoConfig;
    private final DaoConfig eHDogPositionDaoConfig;
    private final DaoConfig eHTrackerDaoConfig;
    private final DaoConfig eHFeedUserDaoConfig;
    private final DaoConfig eHLastModifiedForUrlDaoConfig;
    private final DaoConfig eHCalendarEventDaoConfig;
    private final DaoConfig eHCalendarInvitationDaoConfig;
    private final DaoConfig eHGuestCodeDaoConfig;
    private final DaoConfig eHGuestCodeJoinedDaoConfig;
    private final DaoConfig eHSyledorConversationDaoConfig;
    private final DaoConfig eHSyledorConversationParticipantDaoConfig;
    private final DaoConfig eHSyledorConversationItemDaoConfig;
    private final DaoConfig eHSyledorConversationItemReaderDaoConfig;
    /**
     * The hunting year and the four report configs are separate, so each gets its own identity
     * scope, and clear resets all of them in one call.
     */
    private final DaoConfig eHHuntingYearDaoConfig;
    private final DaoConfig eHHuntingReportDaoConfig;
    private final DaoConfig eHHuntingReportMemberDaoConfig;
    private final DaoConfig eHHuntingReportDogDaoConfig;
    private final DaoConfig eHHuntingReportItemDaoConfig;
    private final DaoConfig eHAnimalDaoConfig;
    private final DaoConfig eHHuntTypeDaoConfig;
    private final DaoConfig eHMapHuntReportDaoConfig;
    private final DaoConfig eHMapHuntReportItemDaoConfig;
    private final DaoConfig eHGameCameraDaoConfig;
    /**
     * A new entity needs a line in each of the seven places this session lists DAOs: config field,
     * DAO field, clone step, DAO build, registerDao, clear and getter.
     */
    private final DaoConfig eHGameCameraPositionDaoConfig;

    /**
     * The DAOs are built once in the constructor and never replaced, so a getter hands out the
     * same instance for the whole life of the session.
     */
    private final EHLabelDao eHLabelDao;
    private final EHLabelPositionDao eHLabelPositionDao;
    private final EHImageDao eHImageDao;
    private final EHImagePositionDao eHImagePositionDao;
    private final EHMapLayerDao eHMapLayerDao;
    private final EHBorderDao eHBorderDao;
    private final EHBorderPositionDao eHBorderPositionDao;
    private final EHAreaDao eHAreaDao;
    private final EHAreaPositionDao eHAreaPositionDao;
    private final EHGameAreaDao eHGameAreaDao;
    private final EHCircleDao eHCircleDao;
    private final EHCirclePositionDao eHCirclePositionDao;
    private final EHRectangleDao eHRectangleDao;
    private final EHRectangleNePositionDao eHRectangleNePositionDao;
    private final EHRectangleSwPositionDao eHRectangleSwPositionDao;
    private final EHLineDao eHLineDao;
    private final EHLinePositionDao eHLinePositionDao;
    private final EHArrowDao eHArrowDao;
    /**
     * The rectangle DAO fields also come as one shape plus two positions, matching their configs
     * above.
     */
    private final EHArrowPositionDao eHArrowPositionDao;
    private final EHStandDao eHStandDao;
    private final EHStandPositionDao eHStandPositionDao;
    private final EHSymbolDao eHSymbolDao;
    private final EHUserDao eHUserDao;
    private final EHUserPositionDao eHUserPositionDao;
    private final EHUserAddressDao eHUserAddressDao;
    private final EHCountryDao eHCountryDao;
    private final EHUserRoleDao eHUserRoleDao;
    private final EHChatMessageDao eHChatMessageDao;
    private final EHDogDao eHDogDao;
    private final EHDogPositionDao eHDogPositionDao;
    private final EHTrackerDao eHTrackerDao;
    private final EHFeedUserDao eHFeedUserDao;
    /**
     * Each field is typed to its own DAO class, so getters need no cast, unlike a lookup by class
     * through the base session, which returns a generic DAO.
     */
    private final EHLastModifiedForUrlDao eHLastModifiedForUrlDao;
    private final EHCalendarEventDao eHCalendarEventDao;
    private final EHCalendarInvitationDao eHCalendarInvitationDao;
    private final EHGuestCodeDao eHGuestCodeDao;
    private final EHGuestCodeJoinedDao eHGuestCodeJoinedDao;
    private final EHSyledorConversationDao eHSyledorConversationDao;
    private final EHSyledorConversationParticipantDao eHSyledorConversationParticipantDao;
    private final EHSyledorConversationItemDao eHSyledorConversationItemDao;
    private final EHSyledorConversationItemReaderDao eHSyledorConversationItemReaderDao;
    /**
     * Each report-related DAO below keeps its cached entities apart from the others.
     */
    private final EHHuntingYearDao eHHuntingYearDao;
    private final EHHuntingReportDao eHHuntingReportDao;
    private final EHHuntingReportMemberDao eHHuntingReportMemberDao;
    private final EHHuntingReportDogDao eHHuntingReportDogDao;
    private final EHHuntingReportItemDao eHHuntingReportItemDao;
    private final EHAnimalDao eHAnimalDao;
    private final EHHuntTypeDao eHHuntTypeDao;
    private final EHMapHuntReportDao eHMapHuntReportDao;
    private final EHMapHuntReportItemDao eHMapHuntReportItemDao;
    private final EHGameCameraDao eHGameCameraDao;
    private final EHGameCameraPositionDao eHGameCameraPositionDao;

    /**
     * The map is only read: each config in it is cloned before its scope is set, so the same map
     * can build more sessions, each with separate caches. The map must hold a config for every DAO
     * class listed here; a missing entry makes get return null and the clone call throw.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database for its generic methods and transactions; each DAO
        // built below works on the database held in its own config.
        super(db);

        // Cloning comes first, so the identity scope is set on this session's copy and the config
        // in the map stays as it was.
        eHLabelDaoConfig = daoConfigMap.get(EHLabelDao.class).clone();
        // With IdentityScopeType.Session the copy gets a scope that keeps loaded entities by key,
        // so loading one row twice in this session yields one object; with None no such cache is
        // kept.
        eHLabelDaoConfig.initIdentityScope(type);

        eHLabelPositionDaoConfig = daoConfigMap.get(EHLabelPositionDao.class).clone();
        eHLabelPositionDaoConfig.initIdentityScope(type);

        eHImageDaoConfig = daoConfigMap.get(EHImageDao.class).clone();
        eHImageDaoConfig.initIdentityScope(type);

        eHImagePositionDaoConfig = daoConfigMap.get(EHImagePositionDao.class).clone();
        eHImagePositionDaoConfig.initIdentityScope(type);

        eHMapLayerDaoConfig = daoConfigMap.get(EHMapLayerDao.class).clone();
        eHMapLayerDaoConfig.initIdentityScope(type);

        eHBorderDaoConfig = daoConfigMap.get(EHBorderDao.class).clone();
        eHBorderDaoConfig.initIdentityScope(type);

        eHBorderPositionDaoConfig = daoConfigMap.get(EHBorderPositionDao.class).clone();
        eHBorderPositionDaoConfig.initIdentityScope(type);

        eHAreaDaoConfig = daoConfigMap.get(EHAreaDao.class).clone();
        eHAreaDaoConfig.initIdentityScope(type);

        eHAreaPositionDaoConfig = daoConfigMap.get(EHAreaPositionDao.class).clone();
        eHAreaPositionDaoConfig.initIdentityScope(type);

        eHGameAreaDaoConfig = daoConfigMap.get(EHGameAreaDao.class).clone();
        eHGameAreaDaoConfig.initIdentityScope(type);

        eHCircleDaoConfig = daoConfigMap.get(EHCircleDao.class).clone();
        eHCircleDaoConfig.initIdentityScope(type);

        // A clone step left out would leave a final field unset, which the compiler rejects, so
        // this list cannot silently fall behind the field list.
        eHCirclePositionDaoConfig = daoConfigMap.get(EHCirclePositionDao.class).clone();
        eHCirclePositionDaoConfig.initIdentityScope(type);

        eHRectangleDaoConfig = daoConfigMap.get(EHRectangleDao.class).clone();
        eHRectangleDaoConfig.initIdentityScope(type);

        // The two rectangle position configs are cloned separately, so their entities are cached
        // in separate scopes even when their keys are equal.
        eHRectangleNePositionDaoConfig = daoConfigMap.get(EHRectangleNePositionDao.class).clone();
        eHRectangleNePositionDaoConfig.initIdentityScope(type);

        eHRectangleSwPositionDaoConfig = daoConfigMap.get(EHRectangleSwPositionDao.class).clone();
        eHRectangleSwPositionDaoConfig.initIdentityScope(type);

        eHLineDaoConfig = daoConfigMap.get(EHLineDao.class).clone();
        eHLineDaoConfig.initIdentityScope(type);

        eHLinePositionDaoConfig = daoConfigMap.get(EHLinePositionDao.class).clone();
        eHLinePositionDaoConfig.initIdentityScope(type);

        eHArrowDaoConfig = daoConfigMap.get(EHArrowDao.class).clone();
        eHArrowDaoConfig.initIdentityScope(type);

        eHArrowPositionDaoConfig = daoConfigMap.get(EHArrowPositionDao.class).clone();
        eHArrowPositionDaoConfig.initIdentityScope(type);

        eHStandDaoConfig = daoConfigMap.get(EHStandDao.class).clone();
        eHStandDaoConfig.initIdentityScope(type);

        eHStandPositionDaoConfig = daoConfigMap.get(EHStandPositionDao.class).clone();
        eHStandPositionDaoConfig.initIdentityScope(type);

        eHSymbolDaoConfig = daoConfigMap.get(EHSymbolDao.class).clone();
        eHSymbolDaoConfig.initIdentityScope(type);

        // The user, its position, address, country and role each get their own scope; an entity
        // cached by one DAO is never found through another.
        eHUserDaoConfig = daoConfigMap.get(EHUserDao.class).clone();
        eHUserDaoConfig.initIdentityScope(type);

        eHUserPositionDaoConfig = daoConfigMap.get(EHUserPositionDao.class).clone();
        eHUserPositionDaoConfig.initIdentityScope(type);

        eHUserAddressDaoConfig = daoConfigMap.get(EHUserAddressDao.class).clone();
        eHUserAddressDaoConfig.initIdentityScope(type);

        eHCountryDaoConfig = daoConfigMap.get(EHCountryDao.class).clone();
        eHCountryDaoConfig.initIdentityScope(type);

        eHUserRoleDaoConfig = daoConfigMap.get(EHUserRoleDao.class).clone();
        eHUserRoleDaoConfig.initIdentityScope(type);

        eHChatMessageDaoConfig = daoConfigMap.get(EHChatMessageDao.class).clone();
        eHChatMessageDaoConfig.initIdentityScope(type);

        // The dog config is scoped like the rest; dogs and dog positions are cached apart.
        eHDogDaoConfig = daoConfigMap.get(EHDogDao.class).clone();
        eHDogDaoConfig.initIdentityScope(type);

        eHDogPositionDaoConfig = daoConfigMap.get(EHDogPositionDao.class).clone();
        eHDogPositionDaoConfig.initIdentityScope(type);

        eHTrackerDaoConfig = daoConfigMap.get(EHTrackerDao.class).clone();
        eHTrackerDaoConfig.initIdentityScope(type);

        eHFeedUserDaoConfig = daoConfigMap.get(EHFeedUserDao.class).clone();
        eHFeedUserDaoConfig.initIdentityScope(type);

        eHLastModifiedForUrlDaoConfig = daoConfigMap.get(EHLastModifiedForUrlDao.class).clone();
        eHLastModifiedForUrlDaoConfig.initIdentityScope(type);

        eHCalendarEventDaoConfig = daoConfigMap.get(EHCalendarEventDao.class).clone();
        eHCalendarEventDaoConfig.initIdentityScope(type);

        eHCalendarInvitationDaoConfig = daoConfigMap.get(EHCalendarInvitationDao.class).clone();
        eHCalendarInvitationDaoConfig.initIdentityScope(type);

        eHGuestCodeDaoConfig = daoConfigMap.get(EHGuestCodeDao.class).clone();
        eHGuestCodeDaoConfig.initIdentityScope(type);

        eHGuestCodeJoinedDaoConfig = daoConfigMap.get(EHGuestCodeJoinedDao.class).clone();
        eHGuestCodeJoinedDaoConfig.initIdentityScope(type);

        // No clone step reads another config, so the order of these steps does not change the
        // result.
        eHSyledorConversationDaoConfig = daoConfigMap.get(EHSyledorConversationDao.class).clone();
        eHSyledorConversationDaoConfig.initIdentityScope(type);

        eHSyledorConversationParticipantDaoConfig = daoConfigMap.get(EHSyledorConversationParticipantDao.class).clone();
        eHSyledorConversationParticipantDaoConfig.initIdentityScope(type);

        eHSyledorConversationItemDaoConfig = daoConfigMap.get(EHSyledorConversationItemDao.class).clone();
        eHSyledorConversationItemDaoConfig.initIdentityScope(type);

        eHSyledorConversationItemReaderDaoConfig = daoConfigMap.get(EHSyledorConversationItemReaderDao.class).clone();
        eHSyledorConversationItemReaderDaoConfig.initIdentityScope(type);

        eHHuntingYearDaoConfig = daoConfigMap.get(EHHuntingYearDao.class).clone();
        eHHuntingYearDaoConfig.initIdentityScope(type);

        eHHuntingReportDaoConfig = daoConfigMap.get(EHHuntingReportDao.class).clone();
        eHHuntingReportDaoConfig.initIdentityScope(type);

        eHHuntingReportMemberDaoConfig = daoConfigMap.get(EHHuntingReportMemberDao.class).clone();
        eHHuntingReportMemberDaoConfig.initIdentityScope(type);

        eHHuntingReportDogDaoConfig = daoConfigMap.get(EHHuntingReportDogDao.class).clone();
        eHHuntingReportDogDaoConfig.initIdentityScope(type);

        eHHuntingReportItemDaoConfig = daoConfigMap.get(EHHuntingReportItemDao.class).clone();
        eHHuntingReportItemDaoConfig.initIdentityScope(type);

        eHAnimalDaoConfig = daoConfigMap.get(EHAnimalDao.class).clone();
        eHAnimalDaoConfig.initIdentityScope(type);

        eHHuntTypeDaoConfig = daoConfigMap.get(EHHuntTypeDao.class).clone();
        eHHuntTypeDaoConfig.initIdentityScope(type);

        eHMapHuntReportDaoConfig = daoConfigMap.get(EHMapHuntReportDao.class).clone();
        eHMapHuntReportDaoConfig.initIdentityScope(type);

        eHMapHuntReportItemDaoConfig = daoConfigMap.get(EHMapHuntReportItemDao.class).clone();
        eHMapHuntReportItemDaoConfig.initIdentityScope(type);

        // The last clone step: every config is now ready before any DAO is built from it below.
        eHGameCameraDaoConfig = daoConfigMap.get(EHGameCameraDao.class).clone();
        eHGameCameraDaoConfig.initIdentityScope(type);

        eHGameCameraPositionDaoConfig = daoConfigMap.get(EHGameCameraPositionDao.class).clone();
        eHGameCameraPositionDaoConfig.initIdentityScope(type);

        // Each DAO gets its own config copy and this session. For entity classes with relations,
        // greenDAO uses the session attached to loaded entities to resolve related objects through
        // the other DAOs of this same session.
        eHLabelDao = new EHLabelDao(eHLabelDaoConfig, this);
        eHLabelPositionDao = new EHLabelPositionDao(eHLabelPositionDaoConfig, this);
        eHImageDao = new EHImageDao(eHImageDaoConfig, this);
        eHImagePositionDao = new EHImagePositionDao(eHImagePositionDaoConfig, this);
        eHMapLayerDao = new EHMapLayerDao(eHMapLayerDaoConfig, this);
        eHBorderDao = new EHBorderDao(eHBorderDaoConfig, this);
        eHBorderPositionDao = new EHBorderPositionDao(eHBorderPositionDaoConfig, this);
        eHAreaDao = new EHAreaDao(eHAreaDaoConfig, this);
        eHAreaPositionDao = new EHAreaPositionDao(eHAreaPositionDaoConfig, this);
        eHGameAreaDao = new EHGameAreaDao(eHGameAreaDaoConfig, this);
        eHCircleDao = new EHCircleDao(eHCircleDaoConfig, this);
        eHCirclePositionDao = new EHCirclePositionDao(eHCirclePositionDaoConfig, this);
        eHRectangleDao = new EHRectangleDao(eHRectangleDaoConfig, this);
        eHRectangleNePositionDao = new EHRectangleNePositionDao(eHRectangleNePositionDaoConfig, this);
        eHRectangleSwPositionDao = new EHRectangleSwPositionDao(eHRectangleSwPositionDaoConfig, this);
        eHLineDao = new EHLineDao(eHLineDaoConfig, this);
        eHLinePositionDao = new EHLinePositionDao(eHLinePositionDaoConfig, this);
        eHArrowDao = new EHArrowDao(eHArrowDaoConfig, this);
        eHArrowPositionDao = new EHArrowPositionDao(eHArrowPositionDaoConfig, this);
        eHStandDao = new EHStandDao(eHStandDaoConfig, this);
        eHStandPositionDao = new EHStandPositionDao(eHStandPositionDaoConfig, this);
        eHSymbolDao = new EHSymbolDao(eHSymbolDaoConfig, this);
        eHUserDao = new EHUserDao(eHUserDaoConfig, this);
        eHUserPositionDao = new EHUserPositionDao(eHUserPositionDaoConfig, this);
        eHUserAddressDao = new EHUserAddressDao(eHUserAddressDaoConfig, this);
        eHCountryDao = new EHCountryDao(eHCountryDaoConfig, this);
        // A DAO line left out here would also be a compile error, since every DAO field is final.
        eHUserRoleDao = new EHUserRoleDao(eHUserRoleDaoConfig, this);
        eHChatMessageDao = new EHChatMessageDao(eHChatMessageDaoConfig, this);
        eHDogDao = new EHDogDao(eHDogDaoConfig, this);
        eHDogPositionDao = new EHDogPositionDao(eHDogPositionDaoConfig, this);
        eHTrackerDao = new EHTrackerDao(eHTrackerDaoConfig, this);
        eHFeedUserDao = new EHFeedUserDao(eHFeedUserDaoConfig, this);
        eHLastModifiedForUrlDao = new EHLastModifiedForUrlDao(eHLastModifiedForUrlDaoConfig, this);
        eHCalendarEventDao = new EHCalendarEventDao(eHCalendarEventDaoConfig, this);
        eHCalendarInvitationDao = new EHCalendarInvitationDao(eHCalendarInvitationDaoConfig, this);
        eHGuestCodeDao = new EHGuestCodeDao(eHGuestCodeDaoConfig, this);
        eHGuestCodeJoinedDao = new EHGuestCodeJoinedDao(eHGuestCodeJoinedDaoConfig, this);
        eHSyledorConversationDao = new EHSyledorConversationDao(eHSyledorConversationDaoConfig, this);
        eHSyledorConversationParticipantDao = new EHSyledorConversationParticipantDao(eHSyledorConversationParticipantDaoConfig, this);
        eHSyledorConversationItemDao = new EHSyledorConversationItemDao(eHSyledorConversationItemDaoConfig, this);
        eHSyledorConversationItemReaderDao = new EHSyledorConversationItemReaderDao(eHSyledorConversationItemReaderDaoConfig, this);
        eHHuntingYearDao = new EHHuntingYearDao(eHHuntingYearDaoConfig, this);
        eHHuntingReportDao = new EHHuntingReportDao(eHHuntingReportDaoConfig, this);
        eHHuntingReportMemberDao = new EHHuntingReportMemberDao(eHHuntingReportMemberDaoConfig, this);
        eHHuntingReportDogDao = new EHHuntingReportDogDao(eHHuntingReportDogDaoConfig, this);
        eHHuntingReportItemDao = new EHHuntingReportItemDao(eHHuntingReportItemDaoConfig, this);
        eHAnimalDao = new EHAnimalDao(eHAnimalDaoConfig, this);
        eHHuntTypeDao = new EHHuntTypeDao(eHHuntTypeDaoConfig, this);
        eHMapHuntReportDao = new EHMapHuntReportDao(eHMapHuntReportDaoConfig, this);
        eHMapHuntReportItemDao = new EHMapHuntReportItemDao(eHMapHuntReportItemDaoConfig, this);
        eHGameCameraDao = new EHGameCameraDao(eHGameCameraDaoConfig, this);
        // The last DAO is built; every DAO field is set from here on, so no registerDao call below
        // gets a null DAO.
        eHGameCameraPositionDao = new EHGameCameraPositionDao(eHGameCameraPositionDaoConfig, this);

        // registerDao fills the base session's map from entity class to DAO. The generic methods
        // such as insert, load, update, delete and queryBuilder find their DAO there by the
        // entity's class or the class passed in, and they throw for a class that was never
        // registered.
        registerDao(EHLabel.class, eHLabelDao);
        registerDao(EHLabelPosition.class, eHLabelPositionDao);
        registerDao(EHImage.class, eHImageDao);
        registerDao(EHImagePosition.class, eHImagePositionDao);
        registerDao(EHMapLayer.class, eHMapLayerDao);
        registerDao(EHBorder.class, eHBorderDao);
        registerDao(EHBorderPosition.class, eHBorderPositionDao);
        registerDao(EHArea.class, eHAreaDao);
        registerDao(EHAreaPosition.class, eHAreaPositionDao);
        registerDao(EHGameArea.class, eHGameAreaDao);
        registerDao(EHCircle.class, eHCircleDao);
        registerDao(EHCirclePosition.class, eHCirclePositionDao);
        registerDao(EHRectangle.class, eHRectangleDao);
        registerDao(EHRectangleNePosition.class, eHRectangleNePositionDao);
        registerDao(EHRectangleSwPosition.class, eHRectangleSwPositionDao);
        registerDao(EHLine.class, eHLineDao);
        registerDao(EHLinePosition.class, eHLinePositionDao);
        registerDao(EHArrow.class, eHArrowDao);
        registerDao(EHArrowPosition.class, eHArrowPositionDao);
        registerDao(EHStand.class, eHStandDao);
        registerDao(EHStandPosition.class, eHStandPositionDao);
        registerDao(EHSymbol.class, eHSymbolDao);
        registerDao(EHUser.class, eHUserDao);
        registerDao(EHUserPosition.class, eHUserPositionDao);
        registerDao(EHUserAddress.class, eHUserAddressDao);
        registerDao(EHCountry.class, eHCountryDao);
        registerDao(EHUserRole.class, eHUserRoleDao);
        registerDao(EHChatMessage.class, eHChatMessageDao);
        registerDao(EHDog.class, eHDogDao);
        registerDao(EHDogPosition.class, eHDogPositionDao);
        registerDao(EHTracker.class, eHTrackerDao);
        registerDao(EHFeedUser.class, eHFeedUserDao);
        registerDao(EHLastModifiedForUrl.class, eHLastModifiedForUrlDao);
        registerDao(EHCalendarEvent.class, eHCalendarEventDao);
        // A missing registerDao call still compiles, but it breaks only the class-based calls for
        // that entity, while its getter keeps working.
        registerDao(EHCalendarInvitation.class, eHCalendarInvitationDao);
        registerDao(EHGuestCode.class, eHGuestCodeDao);
        registerDao(EHGuestCodeJoined.class, eHGuestCodeJoinedDao);
        registerDao(EHSyledorConversation.class, eHSyledorConversationDao);
        registerDao(EHSyledorConversationParticipant.class, eHSyledorConversationParticipantDao);
        registerDao(EHSyledorConversationItem.class, eHSyledorConversationItemDao);
        registerDao(EHSyledorConversationItemReader.class, eHSyledorConversationItemReaderDao);
        registerDao(EHHuntingYear.class, eHHuntingYearDao);
        registerDao(EHHuntingReport.class, eHHuntingReportDao);
        registerDao(EHHuntingReportMember.class, eHHuntingReportMemberDao);
        registerDao(EHHuntingReportDog.class, eHHuntingReportDogDao);
        registerDao(EHHuntingReportItem.class, eHHuntingReportItemDao);
        registerDao(EHAnimal.class, eHAnimalDao);
        registerDao(EHHuntType.class, eHHuntTypeDao);
        registerDao(EHMapHuntReport.class, eHMapHuntReportDao);
        registerDao(EHMapHuntReportItem.class, eHMapHuntReportItemDao);
        registerDao(EHGameCamera.class, eHGameCameraDao);
        // The last registration; from here the session works both through its getters and by
        // entity class.
        registerDao(EHGameCameraPosition.class, eHGameCameraPositionDao);
    }
    
    /**
     * Empties the identity scope of each DAO, so later loads read rows from the database again
     * instead of returning cached objects. No rows are deleted, and objects a caller already holds
     * keep their values but are no longer the ones a new load returns.
     */
    public void clear() {
        // Each call affects only this session's copy of the config, so other sessions built from
        // the same map keep their cached entities.
        eHLabelDaoConfig.getIdentityScope().clear();
        eHLabelPositionDaoConfig.getIdentityScope().clear();
        eHImageDaoConfig.getIdentityScope().clear();
        eHImagePositionDaoConfig.getIdentityScope().clear();
        eHMapLayerDaoConfig.getIdentityScope().clear();
        eHBorderDaoConfig.getIdentityScope().clear();
        eHBorderPositionDaoConfig.getIdentityScope().clear();
        eHAreaDaoConfig.getIdentityScope().clear();
        eHAreaPositionDaoConfig.getIdentityScope().clear();
        eHGameAreaDaoConfig.getIdentityScope().clear();
        eHCircleDaoConfig.getIdentityScope().clear();
        eHCirclePositionDaoConfig.getIdentityScope().clear();
        eHRectangleDaoConfig.getIdentityScope().clear();
        eHRectangleNePositionDaoConfig.getIdentityScope().clear();
        eHRectangleSwPositionDaoConfig.getIdentityScope().clear();
        eHLineDaoConfig.getIdentityScope().clear();
        eHLinePositionDaoConfig.getIdentityScope().clear();
        eHArrowDaoConfig.getIdentityScope().clear();
        eHArrowPositionDaoConfig.getIdentityScope().clear();
        eHStandDaoConfig.getIdentityScope().clear();
        eHStandPositionDaoConfig.getIdentityScope().clear();
        eHSymbolDaoConfig.getIdentityScope().clear();
        // The order of these calls does not matter, since no scope depends on another.
        eHUserDaoConfig.getIdentityScope().clear();
        eHUserPositionDaoConfig.getIdentityScope().clear();
        eHUserAddressDaoConfig.getIdentityScope().clear();
        eHCountryDaoConfig.getIdentityScope().clear();
        eHUserRoleDaoConfig.getIdentityScope().clear();
        eHChatMessageDaoConfig.getIdentityScope().clear();
        eHDogDaoConfig.getIdentityScope().clear();
        eHDogPositionDaoConfig.getIdentityScope().clear();
        eHTrackerDaoConfig.getIdentityScope().clear();
        eHFeedUserDaoConfig.getIdentityScope().clear();
        eHLastModifiedForUrlDaoConfig.getIdentityScope().clear();
        eHCalendarEventDaoConfig.getIdentityScope().clear();
        eHCalendarInvitationDaoConfig.getIdentityScope().clear();
        // A scope left out here still compiles, and that DAO would keep returning cached objects
        // after the others were reset.
        eHGuestCodeDaoConfig.getIdentityScope().clear();
        eHGuestCodeJoinedDaoConfig.getIdentityScope().clear();
        eHSyledorConversationDaoConfig.getIdentityScope().clear();
        eHSyledorConversationParticipantDaoConfig.getIdentityScope().clear();
        eHSyledorConversationItemDaoConfig.getIdentityScope().clear();
        eHSyledorConversationItemReaderDaoConfig.getIdentityScope().clear();
        eHHuntingYearDaoConfig.getIdentityScope().clear();
        eHHuntingReportDaoConfig.getIdentityScope().clear();
        eHHuntingReportMemberDaoConfig.getIdentityScope().clear();
        eHHuntingReportDogDaoConfig.getIdentityScope().clear();
        eHHuntingReportItemDaoConfig.getIdentityScope().clear();
        eHAnimalDaoConfig.getIdentityScope().clear();
        eHHuntTypeDaoConfig.getIdentityScope().clear();
        eHMapHuntReportDaoConfig.getIdentityScope().clear();
        eHMapHuntReportItemDaoConfig.getIdentityScope().clear();
        eHGameCameraDaoConfig.getIdentityScope().clear();
        // The last scope cleared. The DAOs and their registrations stay in place, so the session
        // is usable again right away.
        eHGameCameraPositionDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the field set in the constructor; nothing is built lazily, so a getter
     * never returns null once construction has finished.
     */
    public EHLabelDao getEHLabelDao() {
        return eHLabelDao;
    }

    public EHLabelPositionDao getEHLabelPositionDao() {
        return eHLabelPositionDao;
    }

    public EHImageDao getEHImageDao() {
        return eHImageDao;
    }

    public EHImagePositionDao getEHImagePositionDao() {
        return eHImagePositionDao;
    }

    public EHMapLayerDao getEHMapLayerDao() {
        return eHMapLayerDao;
    }

    public EHBorderDao getEHBorderDao() {
        return eHBorderDao;
    }

    public EHBorderPositionDao getEHBorderPositionDao() {
        return eHBorderPositionDao;
    }

    public EHAreaDao getEHAreaDao() {
        return eHAreaDao;
    }

    public EHAreaPositionDao getEHAreaPositionDao() {
        return eHAreaPositionDao;
    }

    public EHGameAreaDao getEHGameAreaDao() {
        return eHGameAreaDao;
    }

    public EHCircleDao getEHCircleDao() {
        return eHCircleDao;
    }

    public EHCirclePositionDao getEHCirclePositionDao() {
        return eHCirclePositionDao;
    }

    /**
     * The rectangle's DAO; its two position DAOs have their own getters just below.
     */
    public EHRectangleDao getEHRectangleDao() {
        return eHRectangleDao;
    }

    public EHRectangleNePositionDao getEHRectangleNePositionDao() {
        return eHRectangleNePositionDao;
    }

    public EHRectangleSwPositionDao getEHRectangleSwPositionDao() {
        return eHRectangleSwPositionDao;
    }

    public EHLineDao getEHLineDao() {
        return eHLineDao;
    }

    public EHLinePositionDao getEHLinePositionDao() {
        return eHLinePositionDao;
    }

    public EHArrowDao getEHArrowDao() {
        return eHArrowDao;
    }

    public EHArrowPositionDao getEHArrowPositionDao() {
        return eHArrowPositionDao;
    }

    public EHStandDao getEHStandDao() {
        return eHStandDao;
    }

    public EHStandPositionDao getEHStandPositionDao() {
        return eHStandPositionDao;
    }

    public EHSymbolDao getEHSymbolDao() {
        return eHSymbolDao;
    }

    public EHUserDao getEHUserDao() {
        return eHUserDao;
    }

    public EHUserPositionDao getEHUserPositionDao() {
        return eHUserPositionDao;
    }

    public EHUserAddressDao getEHUserAddressDao() {
        return eHUserAddressDao;
    }

    public EHCountryDao getEHCountryDao() {
        return eHCountryDao;
    }

    public EHUserRoleDao getEHUserRoleDao() {
        return eHUserRoleDao;
    }

    public EHChatMessageDao getEHChatMessageDao() {
        return eHChatMessageDao;
    }

    /**
     * ReportDataCallback gets its dogs through HuntingQueries.findAllDogs, not by calling this
     * getter itself.
     */
    public EHDogDao getEHDogDao() {
        return eHDogDao;
    }

    public EHDogPositionDao getEHDogPositionDao() {
        return eHDogPositionDao;
    }

    public EHTrackerDao getEHTrackerDao() {
        return eHTrackerDao;
    }

    public EHFeedUserDao getEHFeedUserDao() {
        return eHFeedUserDao;
    }

    public EHLastModifiedForUrlDao getEHLastModifiedForUrlDao() {
        return eHLastModifiedForUrlDao;
    }

    public EHCalendarEventDao getEHCalendarEventDao() {
        return eHCalendarEventDao;
    }

    public EHCalendarInvitationDao getEHCalendarInvitationDao() {
        return eHCalendarInvitationDao;
    }

    public EHGuestCodeDao getEHGuestCodeDao() {
        return eHGuestCodeDao;
    }

    public EHGuestCodeJoinedDao getEHGuestCodeJoinedDao() {
        return eHGuestCodeJoinedDao;
    }

    public EHSyledorConversationDao getEHSyledorConversationDao() {
        return eHSyledorConversationDao;
    }

    public EHSyledorConversationParticipantDao getEHSyledorConversationParticipantDao() {
        return eHSyledorConversationParticipantDao;
    }

    public EHSyledorConversationItemDao getEHSyledorConversationItemDao() {
        return eHSyledorConversationItemDao;
    }

    public EHSyledorConversationItemReaderDao getEHSyledorConversationItemReaderDao() {
        return eHSyledorConversationItemReaderDao;
    }

    public EHHuntingYearDao getEHHuntingYearDao() {
        return eHHuntingYearDao;
    }

    /**
     * With IdentityScopeType.Session, reports loaded through this DAO come from one scope, so two
     * loads of the same report key return one object until clear runs.
     */
    public EHHuntingReportDao getEHHuntingReportDao() {
        return eHHuntingReportDao;
    }

    public EHHuntingReportMemberDao getEHHuntingReportMemberDao() {
        return eHHuntingReportMemberDao;
    }

    public EHHuntingReportDogDao getEHHuntingReportDogDao() {
        return eHHuntingReportDogDao;
    }

    public EHHuntingReportItemDao getEHHuntingReportItemDao() {
        return eHHuntingReportItemDao;
    }

    public EHAnimalDao getEHAnimalDao() {
        return eHAnimalDao;
    }

    public EHHuntTypeDao getEHHuntTypeDao() {
        return eHHuntTypeDao;
    }

    public EHMapHuntReportDao getEHMapHuntReportDao() {
        return eHMapHuntReportDao;
    }

    public EHMapHuntReportItemDao getEHMapHuntReportItemDao() {
        return eHMapHuntReportItemDao;
    }

    public EHGameCameraDao getEHGameCameraDao() {
        return eHGameCameraDao;
    }

    /**
     * The last getter; its entity was also the last one registered and the last one cleared, so
     * all the lists end in the same place.
     */
    public EHGameCameraPositionDao getEHGameCameraPositionDao() {
        return eHGameCameraPositionDao;
    }

}
