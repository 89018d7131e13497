/*
 * Imports the list of hunting years together with their reports. For each year that has reports,
 * it tags every report with that year, stores the report's huntIntended JSON array as a string,
 * and links hunters, dogs and items. It then gathers every report, hunter, dog and item into flat
 * lists and writes them, along with the years, in one InsertHuntingYears transaction. Finally the
 * callback receives the years re-read from the database in sorted order. Canceled requests write
 * nothing.
 */
package api.callback;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingYear;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.hunting.query.HuntingQueries;
import app.hunting.query.InsertHuntingYears;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class HuntingYearsCallback implements Callback<ArrayList<EHHuntingYear>> {
    public final EasyhuntRepository service;

    public final EasyhuntRepository.ResultCallback<List<EHHuntingYear>> callback;
    public final Integer currentFeedId;

    public HuntingYearsCallback(final EasyhuntRepository service,
                                final EasyhuntRepository.ResultCallback<List<EHHuntingYear>> callback,
                                final Integer currentFeedId) {
        this.service = service;
        this.callback = callback;
        this.currentFeedId = currentFeedId;
    }

    @Override
    public void success(ArrayList<EHHuntingYear> years, Response r) {
        if (EasyhuntRepository.isCanceled(service, callback)) return;

        // The loops below read the parsed JSON and the typed lists by the same index, so both must
        // line up position by position: years.get(2) pairs with yearsJson.get(2), and report j of
        // a year pairs with huntList entry j.
        final JsonArray yearsJson = EasyhuntRepository.parseJsonArray(service, r);

        for (int i = 0; i < years.size(); i++) {
            final JsonObject yearJson = yearsJson.get(i).getAsJsonObject();

            final EHHuntingYear year = years.get(i);
            final Long yearId = year.getYear();

            // A year whose raw report list is null is skipped here and in every gathering loop
            // below, so it adds no reports, hunters, dogs or items.
            if (year.getRawReports() == null) continue;

            final JsonArray reportsJson = yearJson.getAsJsonArray("huntList");
            final List<EHHuntingReport> reports = year.getHuntList();

            for (int j = 0; j < reports.size(); j++) {
                final JsonObject reportJson = reportsJson.get(j).getAsJsonObject();

                final EHHuntingReport report = reports.get(j);
                // Each report takes the year id of its parent year.
                report.setYearId(yearId);

                final JsonArray intentsJson = reportJson.getAsJsonArray("huntIntended");
                // huntIntended is kept as the text of its JSON array; for example, a two-entry
                // array is stored as the string of that whole array.
                report.setHuntIntendedString(intentsJson.toString());
            }

            HuntingQueries.linkHuntersToReports(reports);
            HuntingQueries.linkDogsToReports(reports);
            HuntingQueries.linkItemsToReports(reports);
        }

        // clearAll is true only when currentFeedId is 0 and is passed on to InsertHuntingYears. A
        // null currentFeedId throws a NullPointerException when it is unboxed here.
        final boolean clearAll = currentFeedId == 0;

        final DaoSession session = HuntingQueries.openWritableSession();

        // Collects every report of every year that has reports into one list for the insert.
        final ArrayList<EHHuntingReport> context = new ArrayList<EHHuntingReport>();
        for (final EHHuntingYear year : years) {
            if (year.getRawReports() == null) continue;

            context.addAll(year.getHuntList());
        }

        // Hunters, dogs and items are gathered only from reports whose matching raw list is
        // present. For example, a report with null raw dogs adds nothing to dogs.
        final ArrayList hunters = new ArrayList();
        for (final EHHuntingYear year : years) {
            if (year.getRawReports() == null) continue;

            for (final EHHuntingReport huntingReport : year.getHuntList()) {
                if (huntingReport.getRawHunters() == null) continue;

                hunters.addAll(huntingReport.getHunters());
            }
        }

        final ArrayList dogs = new ArrayList();
        for (final EHHuntingYear year : years) {
            if (year.getRawReports() == null) continue;

            for (final EHHuntingReport huntingReport : year.getHuntList()) {
                if (huntingReport.getRawDogs() == null) continue;

                dogs.addAll(huntingReport.getDogs());
            }
        }

        final ArrayList items = new ArrayList();
        for (final EHHuntingYear year : years) {
            if (year.getRawReports() == null) continue;

            for (final EHHuntingReport huntingReport : year.getHuntList()) {
                if (huntingReport.getRawItems() == null) continue;

                items.addAll(huntingReport.getShootingObservations());
            }
        }

        // Years, reports, hunters, dogs and items are all written in this single transaction.
        session.runInTx(new InsertHuntingYears(session, clearAll, years, context, hunters, dogs, items));

        if (callback != null) {
            // The callback gets the sorted list from the database, not the list that came in the
            // response.
            final List<EHHuntingYear> sortedYears = HuntingQueries.findHuntingYearsSorted();

            callback.onSuccess(sortedYears);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        service.handleFailure(callback, error, true);
    }
}
