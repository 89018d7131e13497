/*
 * Stores the map access tokens the server returns, then hands the tokens to the caller unless its
 * callback was canceled. Each token is written only when non-empty, so an empty value never
 * overwrites one already stored. A null response stores nothing but still reaches the caller as
 * null.
 */
package api.callback;

import app.model.MapTokens;
import app.prefs.SecureTokenStore;

import retrofit.RetrofitError;
import retrofit.client.Response;

import android.text.TextUtils;

public final class SecretsCallback extends EasyhuntRepository.RequestCallback {
   public final EasyhuntRepository repository;

   public SecretsCallback(final EasyhuntRepository repository, EasyhuntRepository.ResultCallback cb) {
      repository.super(cb);
      this.repository = repository;
   }

   @Override
   public final void failure(RetrofitError error) {
      error.getMessage();
      // false means the caller still gets any EHAPIError, but no error event is posted on the bus.
      this.repository.handleFailure(this.callback, error, false);
   }

   @Override
   public final void success(Object secrets, Response response) {
      MapTokens tokens = (MapTokens) secrets;
      if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
         if (tokens != null) {
            SecureTokenStore store = SecureTokenStore.INSTANCE;
            if (!TextUtils.isEmpty(tokens.getMapboxAccessToken())) {
               store.putString2("MAPBOX_ACCESS_TOKEN", tokens.getMapboxAccessToken());
            }

            if (!TextUtils.isEmpty(tokens.getHereAccessToken())) {
               store.saveHereAccessToken(tokens.getHereAccessToken());
            }
         }

         EasyhuntRepository.ResultCallback<MapTokens> cb = this.callback;
         if (cb != null) {
            cb.onSuccess(tokens);
         }
      }
   }
}
