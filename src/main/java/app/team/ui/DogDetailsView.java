package app.team.ui;

import app.ui.common.DetailsView;

/**
 * Details view that adds delete confirmation and owner display for a dog.
 */
public interface DogDetailsView extends DetailsView {

    /**
     * Asks the user to confirm deleting the dog.
     */
    void confirmDelete();

    /**
     * Shows the dog's owner.
     */
    void showOwner();

    void updateEditAction();

}
