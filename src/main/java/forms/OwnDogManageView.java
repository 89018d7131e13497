package forms;

import app.mvp.MvpView;

import com.application.hunting.dao.EHDog;

/**
 * The form that adds or edits one of the user's own dogs.
 */
public interface OwnDogManageView extends MvpView {

    /**
     * The server has created the dog; the dog it returned is passed.
     */
    void onDogAdded(EHDog dog);

    /**
     * The server has saved the changed dog; the dog it returned is passed.
     */
    void onDogUpdated(EHDog dog);
}
