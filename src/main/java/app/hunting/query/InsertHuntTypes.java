/*
 * Replaces the stored hunt types with a given list by deleting every row and inserting the list
 * with insert-or-replace in one transaction.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHHuntTypeDao;

import java.util.List;

public final class InsertHuntTypes implements Runnable {
    public final DaoSession session;
    public final boolean clearExisting;
    public final List huntTypes;

    @Override
    public final void run() {
        final DaoSession ds = this.session;
        final boolean clearExisting = this.clearExisting;
        final List huntTypes = this.huntTypes;

        final EHHuntTypeDao ehHuntTypeDao = ds.getEHHuntTypeDao();
        
        if (clearExisting) ehHuntTypeDao.deleteAll();
        ehHuntTypeDao.insertOrReplaceInTx(huntTypes);
    }

    public InsertHuntTypes(final DaoSession session, final List huntTypes) {
        this.session = session;
        // Fixed to true, so the existing table is always emptied before the insert.
        this.clearExisting = true;
        this.huntTypes = huntTypes;
    }
}
