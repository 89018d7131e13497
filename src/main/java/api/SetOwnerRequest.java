package api;

import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogDao;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import retrofit.client.Response;

/**
 * Once the server accepted the new owner, writes it to the stored dog, then tells the callback.
 * A canceled request changes nothing.
 */
public final class SetOwnerRequest extends EasyhuntRepository.RequestCallback<Response> {
    public final EasyhuntRepository owner;
    public final Long dogId;
    public final String ownerName;
    public final Long ownerId;

    public SetOwnerRequest(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback,
            final Long dogId, final String ownerName, final Long ownerId) {
        owner.super(resultCallback);
        this.owner = owner;
        this.dogId = dogId;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
    }

    @Override
    public final void success(Response response, Response response2) {
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            // A dog that is not stored locally is left alone; the callback still hears of success.
            EHDogDao dao = HuntingQueries.openWritableSession().getEHDogDao();
            EHDog dog = dao.load(dogId);
            if (dog != null) {
                dog.setOwnerId(ownerId);
                dog.setOwnerName(ownerName);
                dao.update(dog);
            }
            EasyhuntRepository.ResultCallback<Response> cb = this.callback;
            if (cb != null) {
                cb.onSuccess(response);
            }
        }
    }
}
