/*
 * Builds one session around a single translation DAO. The constructor clones the EHTranslationDao
 * config from the supplied map and gives the clone an identity scope of the requested type. It
 * then creates the DAO on that config and registers it for EHTranslation, so clear() and
 * getEHTranslationDao() work on the same config.
 */
package com.application.hunting.dao.translation;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig eHTranslationDaoConfig;

    private final EHTranslationDao eHTranslationDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the shared map entry. The map
        // must contain EHTranslationDao.class, or get returns null and the clone call throws.
        eHTranslationDaoConfig = daoConfigMap.get(EHTranslationDao.class).clone();
        eHTranslationDaoConfig.initIdentityScope(type);

        eHTranslationDao = new EHTranslationDao(eHTranslationDaoConfig, this);

        registerDao(EHTranslation.class, eHTranslationDao);
    }

    public void clear() {
        eHTranslationDaoConfig.getIdentityScope().clear();
    }

    public EHTranslationDao getEHTranslationDao() {
        return eHTranslationDao;
    }

}
