/*
 * After the server accepts a decrease of a message counter, lowers the matching local count and
 * passes the raw response to the caller, unless the caller's callback was canceled. The category
 * chooses the counter. FEED adjusts the feed count directly, then saves and notifies. CHAT and
 * CALENDAR use the counters' own decrement methods. Any other category changes nothing locally.
 * Failures use the inherited handling, which also posts the standard error events.
 */
package api.callback;

import com.application.hunting.firebase.messaging.CloudMessageData;
import com.application.hunting.firebase.messaging.MessageCounters;

import app.team.stats.FeedCounters;

import retrofit.client.Response;

public final class DecreaseCounterCallback extends EasyhuntRepository.RequestCallback {
   public final EasyhuntRepository repository;
   public final CloudMessageData.Category category;
   public final int count;

   public DecreaseCounterCallback(final EasyhuntRepository repository, EasyhuntRepository.ResultCallback cb,
         final CloudMessageData.Category category, final int count) {
      repository.super(cb);
      this.repository = repository;
      this.category = category;
      this.count = count;
   }

   @Override
   public final void success(Object response, Response response2) {
      Response result = (Response) response;
      if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
         MessageCounters counters = MessageCounters.getInstance();
         CloudMessageData.Category category = this.category;
         int count = this.count;
         // Every change holds the shared counters' lock. The nested locks on the same object are
         // reentrant, so they do not block. Example: a count of 3 on a feed count of 5 leaves 2.
         synchronized (counters) {
            switch (category) {
               case FEED:
                  synchronized (counters) {
                     // The feed count is changed by adding the negated count, and nothing here
                     // sets a lower bound.
                     int delta = -count;
                     synchronized (counters) {
                        FeedCounters feedCounters = counters.msgCounters;
                        feedCounters.setFeedCount(feedCounters.getFeedCount() + delta);
                        counters.persistAndNotify();
                     }
                     break;
                  }
               case CHAT:
                  counters.decrementSyledorCount(count);
                  break;
               case CALENDAR:
                  counters.decrementMessageCount(count);
                  break;
               default:
                  break;
            }
         }

         // The caller is told after the local counter has changed, never before.
         EasyhuntRepository.ResultCallback<Response> cb = this.callback;
         if (cb != null) {
            cb.onSuccess(result);
         }
      }
   }
}
