/*
 * Reuses the stand edit dialog to create a new stand. It hides the move and delete buttons, and
 * saving sends a create request through the repository's API instead of an update.
 */
package app.dialogs;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dialogs.StandEditDialog;

import java.io.File;

import api.callback.EasyhuntRepository;
import api.callback.StandSaveCallback;
import retrofit.mime.TypedFile;

public class CreateStandDialog extends StandEditDialog {

    public static final String TAG = CreateStandDialog.class.getName();

    @Override
    public final void updateStand(long standId, EHStand.Request ehStandRequest, File imageFile) {
        EasyhuntRepository repository = EasyhuntApp.repository;
        // The image goes out as a multipart/mixed part only when a file is given; otherwise null
        // is sent. standId plays no part in the create call.
        TypedFile file = imageFile != null ? new TypedFile("multipart/mixed", imageFile) : null;
        repository.api.createStand(ehStandRequest, file, new StandSaveCallback(repository));
    }

    @Override
    public final void populateFields() {
        super.populateFields();
        moveButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }
}
