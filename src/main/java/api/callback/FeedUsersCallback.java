/*
 * Saves the followed feed users returned by the server and notifies both the event bus and a
 * ResultCallback. Both paths dereference callback without a null check, so a non-null
 * ResultCallback must be supplied.
 */
package api.callback;

import android.database.sqlite.SQLiteDatabase;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.DaoMaster;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.network.error.EHAPIError;

import app.hunting.query.HuntingQueries;
import followevents.FeedUsersLoadedEvent;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stores followed feed users and posts FeedUsersLoadedEvent, with no cancel check.
 */
public final class FeedUsersCallback implements Callback {
    public final EasyhuntRepository owner;
    public final EasyhuntRepository.ResultCallback callback;

    @Override
    public final void failure(RetrofitError retrofitError) {
        // Causes that are not EHAPIError skip onError and are only published through postError.
        if (retrofitError.getCause() instanceof EHAPIError) {
            this.callback.onError((EHAPIError) retrofitError.getCause());
        }
        this.owner.postError(retrofitError);
    }

    @Override
    public final void success(Object obj, Response response) {
        List following = (List) obj;
        SQLiteDatabase db = HuntingQueries.getDevOpenHelper().getWritableDatabase();
        // insertOrReplace overwrites rows whose key already exists, so repeated loads do not
        // duplicate users. Users that are stored but missing from the new list stay in the table,
        // and each write happens outside a shared transaction.
        AbstractDao dao = new DaoMaster(db).newSession().getEHFeedUserDao();
        for (EHFeedUser user : (List<EHFeedUser>) following) {
            dao.insertOrReplace(user);
        }
        EasyhuntApp.eventBus.post(new FeedUsersLoadedEvent());
        // onSuccess receives the raw HTTP Response, not the list of users.
        this.callback.onSuccess(response);
    }

    public FeedUsersCallback(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback) {
        this.owner = owner;
        this.callback = resultCallback;
    }
}
