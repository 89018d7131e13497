/*
 * Merges hunting report items into their table: items whose key already exists are replaced and
 * the rest added, while stored items absent from the list stay.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHHuntingReportItemDao;

import java.util.List;

public final class InsertHuntingReportItems implements Runnable {
    public final DaoSession session;
    public final boolean clearExisting;
    public final List items;

    @Override
    public final void run() {
        final DaoSession ds = this.session;
        final boolean clearExisting = this.clearExisting;
        final List items = this.items;

        final EHHuntingReportItemDao ehHuntingReportItemDao = ds.getEHHuntingReportItemDao();
        
        if (clearExisting) ehHuntingReportItemDao.deleteAll();
        ehHuntingReportItemDao.insertOrReplaceInTx(items);
    }

    public InsertHuntingReportItems(final DaoSession session, final List items) {
        this.session = session;
        // Fixed to false, so the deleteAll branch in run never executes for instances built here.
        this.clearExisting = false;
        this.items = items;
    }
}
