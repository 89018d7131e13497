/*
 * Completes saving one hunting report item once the server has accepted it. Unless the caller's
 * callback was canceled, the item takes the image name the server returned, and on creation the
 * server id too. It is then written to the local database in one transaction. Only after that does
 * the caller get the server result. Failures use the standard handling, which also posts error
 * events.
 */
package api.callback;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHHuntingReportItem;

import app.hunting.query.HuntingQueries;
import app.hunting.query.InsertHuntingReportItems;

import java.util.Collections;
import java.util.List;

import reports.ReportItemRequest;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ReportItemCallback extends EasyhuntRepository.RequestCallback {
   public final EasyhuntRepository repository;
   public final EHHuntingReportItem item;
   public final Boolean isCreation;

   public ReportItemCallback(final EasyhuntRepository repository, EasyhuntRepository.ResultCallback cb,
         final EHHuntingReportItem item, final Boolean isCreation) {
      repository.super(cb);
      this.repository = repository;
      this.item = item;
      this.isCreation = isCreation;
   }

   @Override
   public final void failure(RetrofitError error) {
      this.repository.handleFailure(this.callback, error, true);
   }

   @Override
   public final void success(Object response, Response response2) {
      ReportItemRequest.Result result = (ReportItemRequest.Result) response;
      if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
         // The image is copied on updates too, so a result without an image also replaces the
         // item's local value.
         this.item.setImage(result.getImage());
         if (this.isCreation) {
            this.item.setId(result.getId());
         }

         List list = Collections.singletonList(this.item);
         DaoSession session = HuntingQueries.openWritableSession();
         // Goes through the same insert used for item lists, here with a single item.
         session.runInTx(new InsertHuntingReportItems(session, list));
         EasyhuntRepository.ResultCallback<ReportItemRequest.Result> cb = this.callback;
         if (cb != null) {
            cb.onSuccess(result);
         }
      }
   }
}
