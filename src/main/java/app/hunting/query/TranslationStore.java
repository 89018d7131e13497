package app.hunting.query;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.translation.DaoMaster;
import com.application.hunting.dao.translation.DaoSession;
import com.application.hunting.dao.translation.EHTranslation;
import com.application.hunting.dao.translation.EHTranslationDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads translations from the translation database.
 */
public final class TranslationStore {
    /**
     * Our callback interface.
     *
     * @param <T> Parameter type.
     */
    public interface TranslationCallback<T> {

    }

    /**
     * Lazily created open helper.
     */
    public static volatile DaoMaster.DevOpenHelper openHelper;

    /**
     * Returns the singleton open helper instance.
     *
     * @return DevOpenHelper instance.
     */
    public static synchronized DaoMaster.DevOpenHelper getOpenHelper() {
        // create the helper on first use
        if (openHelper == null) {
            // The helper is created once, under the class lock, and later calls get the same
            // instance. The volatile field makes the assignment visible to other threads.
            openHelper = new DaoMaster.DevOpenHelper(EasyhuntApp.appContext, "easyhunt-translation-db", null);
        }

        // Each caller builds its own DaoMaster and session on this shared helper's database.
        return openHelper;
    }

    /**
     * Builds the translations map for the given language.
     * @param language The language.
     * @return The map with the translations.
     */
    public static Map<String, String> loadTranslations(final String language) {
        // our translations map
        final Map<String, String> result = new HashMap<String, String>();

        // read the translations for the language
        {
            // our master open helper
            final DaoMaster.DevOpenHelper openHelper = getOpenHelper();

            // master for the translation database
            final DaoMaster master = new DaoMaster(openHelper.getReadableDatabase());

            // dao session
            final DaoSession session = master.newSession();
            {
                // dao for translations
                final EHTranslationDao resourceDao = session.getEHTranslationDao();

                // query for resources
                final List<EHTranslation> translations = resourceDao
                        .queryBuilder()
                        .where(EHTranslationDao.Properties.Language.eq(language))
                        .list();

                // With no rows for the language, the map comes back empty, never null.
                if (translations != null) {
                    for (EHTranslation translation : translations) {
                        // If a code appears twice for one language, the row read later overwrites
                        // the earlier one in the map.
                        result.put(translation.getCode(), translation.getValue());
                    }
                }
            }

        }

        // done
        return result;
    }

    /**
     * Returns true if the translation table is empty.
     * @return True if the translation table is empty; otherwise false.
     */
    public static boolean isTranslationTableEmpty() {
        // the database
        final DaoMaster.DevOpenHelper devOpenHelper = getOpenHelper();

        // our master instance
        final DaoMaster master = new DaoMaster(devOpenHelper.getReadableDatabase());

        // return true if the table is empty
        return master.newSession().getEHTranslationDao().queryBuilder().count() == 0;
    }
}
