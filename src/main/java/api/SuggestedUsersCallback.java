package api;

import com.application.hunting.dao.EHFeedUser;
import com.google.gson.Gson;

import api.callback.EasyhuntRepository;
import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

/**
 * Delivers suggested people. The ids of the users suggested now join the ids already suggested,
 * which are stored under suggestUsersPref and sent as excluded with the next request, so no one is
 * suggested twice. A canceled request changes nothing.
 */
public final class SuggestedUsersCallback extends EasyhuntRepository.RequestCallback<List<EHFeedUser>> {
    public final EasyhuntRepository owner;
    public final ArrayList<Long> suggestedIds;

    public SuggestedUsersCallback(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback,
            final ArrayList<Long> suggestedIds) {
        owner.super(resultCallback);
        this.owner = owner;
        this.suggestedIds = suggestedIds;
    }

    @Override
    public final void success(List<EHFeedUser> users, Response response) {
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            if (users != null) {
                for (EHFeedUser user : users) {
                    if (!suggestedIds.contains(user.getId())) {
                        suggestedIds.add(user.getId());
                    }
                }
            }
            Prefs.preferences.edit().putString("suggestUsersPref", new Gson().toJson(suggestedIds)).apply();
            EasyhuntRepository.ResultCallback<List<EHFeedUser>> cb = this.callback;
            if (cb != null) {
                cb.onSuccess(users);
            }
        }
    }
}
