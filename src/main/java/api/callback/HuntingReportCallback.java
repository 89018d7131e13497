/*
 * Finishes saving a hunting report once the server has accepted it. Unless the caller's callback
 * was canceled, a new report first takes the id the server returned. The report's stored items are
 * deleted when it carries an item list. The report is then saved again together with the codes of
 * the intended game. Only after that does the caller get the server result. Failures go through
 * the repository's standard handling, which posts error events.
 */
package api.callback;

import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportItemDao;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.hunting.query.HuntingQueries;

import java.util.Collections;
import java.util.List;

import reports.ReportRequest;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class HuntingReportCallback extends EasyhuntRepository.RequestCallback {
   public final EasyhuntRepository repository;
   public final Boolean isCreation;
   public final EHHuntingReport report;
   public final List gamesIntended;

   public HuntingReportCallback(final EasyhuntRepository repository, EasyhuntRepository.ResultCallback cb, final Boolean isCreation,
         final EHHuntingReport report, final List gamesIntended) {
      repository.super(cb);
      this.repository = repository;
      this.isCreation = isCreation;
      this.report = report;
      this.gamesIntended = gamesIntended;
   }

   @Override
   public final void failure(RetrofitError error) {
      this.repository.handleFailure(this.callback, error, true);
   }

   @Override
   public final void success(Object response, Response response2) {
      ReportRequest.Result result = (ReportRequest.Result) response;
      if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
         // Only creation takes the server id. An update keeps the report's own id, which the item
         // delete below relies on.
         if (this.isCreation) {
            this.report.setId(result.getId());
         }

         EHHuntingReport savedReport = this.report;
         // The report's stored items become the ones it was saved with, so removed ones go.
         if (savedReport.getRawItems() != null) {
            HuntingQueries.openWritableSession().getEHHuntingReportItemDao().queryBuilder()
                  .where(EHHuntingReportItemDao.Properties.ReportId.eq(savedReport.getId()))
                  .buildDelete().executeDeleteWithoutDetachingEntities();
         }
         List animals = this.gamesIntended;
         JsonArray codes = new JsonArray();
         // The codes are wrapped as one object in a one-element array, matching the one-report
         // list passed to saveHuntingReports. Example: two animals with codes codeA and codeB give
         // [{"huntIntended":["codeA","codeB"]}]. No animals give an empty huntIntended array.
         for (EHAnimal animal : (List<EHAnimal>) animals) {
            codes.add(new JsonPrimitive(animal.getCode()));
         }

         JsonObject entry = new JsonObject();
         entry.add("huntIntended", codes);
         JsonArray entries = new JsonArray();
         entries.add(entry);
         HuntingQueries.saveHuntingReports(Collections.singletonList(savedReport), entries);
         EasyhuntRepository.ResultCallback<ReportRequest.Result> cb = this.callback;
         if (cb != null) {
            cb.onSuccess(result);
         }
      }
   }
}
