/*
 * Stores hunting years along with their reports and each report's members, dogs and items, spread
 * over five tables. The caller decides whether to clear. With clearing on, every one of the five
 * tables is emptied first, so they end up holding only the given data; with it off, existing rows
 * are merged by key. Inserts run with insert-or-replace, one transaction per collection, years
 * first and report items last.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHHuntingReportDao;
import com.application.hunting.dao.EHHuntingReportDogDao;
import com.application.hunting.dao.EHHuntingReportItemDao;
import com.application.hunting.dao.EHHuntingReportMemberDao;
import com.application.hunting.dao.EHHuntingYearDao;

import java.util.Collection;
import java.util.List;

public final class InsertHuntingYears implements Runnable {
    public final DaoSession session;
    /**
     * Chosen by the caller, unlike InsertHuntingReports, whose constructor fixes it to false.
     */
    public final boolean clearExisting;
    public final List years;
    public final Collection reports;
    public final Collection members;
    public final Collection dogs;
    public final Collection reportItems;

    @Override
    public final void run() {
        final DaoSession ds = this.session;
        final boolean clearExisting = this.clearExisting;
        final List years = this.years;
        final Collection reports = this.reports;
        final Collection members = this.members;
        final Collection dogs = this.dogs;
        final Collection reportItems = this.reportItems;

        final EHHuntingYearDao ehHuntingYearDao = ds.getEHHuntingYearDao();
        final EHHuntingReportDao ehHuntingReportDao = ds.getEHHuntingReportDao();
        final EHHuntingReportMemberDao ehHuntingReportMemberDao = ds.getEHHuntingReportMemberDao();
        final EHHuntingReportDogDao ehHuntingReportDogDao = ds.getEHHuntingReportDogDao();
        final EHHuntingReportItemDao ehHuntingReportItemDao = ds.getEHHuntingReportItemDao();
        
        // Clearing the report tables as well as the years keeps report rows from years no longer
        // in the data from staying behind.
        if (clearExisting) {
            ehHuntingYearDao.deleteAll();
            ehHuntingReportDao.deleteAll();
            ehHuntingReportMemberDao.deleteAll();
            ehHuntingReportDogDao.deleteAll();
            ehHuntingReportItemDao.deleteAll();
        }
        ehHuntingYearDao.insertOrReplaceInTx(years);
        ehHuntingReportDao.insertOrReplaceInTx(reports);
        ehHuntingReportMemberDao.insertOrReplaceInTx(members);
        ehHuntingReportDogDao.insertOrReplaceInTx(dogs);
        ehHuntingReportItemDao.insertOrReplaceInTx(reportItems);
    }

    public InsertHuntingYears(
            final DaoSession session,
            final boolean clearExisting,
            final List years,
            final Collection reports,
            final Collection members,
            final Collection dogs,
            final Collection reportItems
    ) {
        this.session = session;
        this.clearExisting = clearExisting;
        this.years = years;
        this.reports = reports;
        this.members = members;
        this.dogs = dogs;
        this.reportItems = reportItems;
    }
}
