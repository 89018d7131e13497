/*
 * Stores hunting reports together with their member, dog and item records across four tables. Each
 * collection is written with insert-or-replace in its own transaction, in the order reports,
 * members, dogs, items. The only constructor fixes clearExisting to false, so this merges into
 * existing data rather than replacing it.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHHuntingReportDao;
import com.application.hunting.dao.EHHuntingReportDogDao;
import com.application.hunting.dao.EHHuntingReportItemDao;
import com.application.hunting.dao.EHHuntingReportMemberDao;

import java.util.Collection;
import java.util.List;

public final class InsertHuntingReports implements Runnable {
    public final DaoSession session;
    public final boolean clearExisting;
    public final List reports;
    public final Collection members;
    public final Collection dogs;
    public final Collection reportItems;

    @Override
    public final void run() {
        final DaoSession ds = this.session;
        final boolean clearExisting = this.clearExisting;
        final List reports = this.reports;
        final Collection members = this.members;
        final Collection dogs = this.dogs;
        final Collection reportItems = this.reportItems;

        final EHHuntingReportDao ehHuntingReportDao = ds.getEHHuntingReportDao();
        final EHHuntingReportMemberDao ehHuntingReportMemberDao = ds.getEHHuntingReportMemberDao();
        final EHHuntingReportDogDao ehHuntingReportDogDao = ds.getEHHuntingReportDogDao();
        final EHHuntingReportItemDao ehHuntingReportItemDao = ds.getEHHuntingReportItemDao();
        
        // When set, all four tables are emptied before any insert, so no member, dog or item rows
        // of old reports survive.
        if (clearExisting) {
            ehHuntingReportDao.deleteAll();
            ehHuntingReportMemberDao.deleteAll();
            ehHuntingReportDogDao.deleteAll();
            ehHuntingReportItemDao.deleteAll();
        }
        ehHuntingReportDao.insertOrReplaceInTx(reports);
        ehHuntingReportMemberDao.insertOrReplaceInTx(members);
        ehHuntingReportDogDao.insertOrReplaceInTx(dogs);
        ehHuntingReportItemDao.insertOrReplaceInTx(reportItems);
    }

    public InsertHuntingReports(
            final DaoSession session,
            final List reports,
            final Collection members,
            final Collection dogs,
            final Collection reportItems
    ) {
        this.session = session;
        // Always false here; rows not present in the given collections are kept.
        this.clearExisting = false;
        this.reports = reports;
        this.members = members;
        this.dogs = dogs;
        this.reportItems = reportItems;
    }
}
