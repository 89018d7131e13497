/*
 * Merges map hunt reports and their items into two tables with insert-or-replace, reports first,
 * each collection in its own transaction.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHMapHuntReportDao;
import com.application.hunting.dao.EHMapHuntReportItemDao;

import java.util.Collection;
import java.util.List;

public final class InsertMapHuntReports implements Runnable {
    public final DaoSession session;
    public final boolean clearExisting;
    public final List reports;
    public final Collection reportItems;

    @Override
    public final void run() {
        final DaoSession ds = this.session;
        final boolean clearExisting = this.clearExisting;
        final List reports = this.reports;
        final Collection reportItems = this.reportItems;

        final EHMapHuntReportDao ehMapHuntReportDao = ds.getEHMapHuntReportDao();
        final EHMapHuntReportItemDao ehMapHuntReportItemDao = ds.getEHMapHuntReportItemDao();
        
        // Never taken for instances from the constructor below, which fixes clearExisting to
        // false; when set, both tables are emptied before the inserts.
        if (clearExisting) {
            ehMapHuntReportDao.deleteAll();
            ehMapHuntReportItemDao.deleteAll();
        }
        ehMapHuntReportDao.insertOrReplaceInTx(reports);
        ehMapHuntReportItemDao.insertOrReplaceInTx(reportItems);
    }

    public InsertMapHuntReports(final DaoSession session, final List reports, final Collection reportItems) {
        this.session = session;
        // Fixed to false, so stored reports and items absent from the given collections stay.
        this.clearExisting = false;
        this.reports = reports;
        this.reportItems = reportItems;
    }
}
