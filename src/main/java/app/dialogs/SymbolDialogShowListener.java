/*
 * Wires the symbol dialog's positive button once the dialog is shown, since an AlertDialog's
 * buttons exist only after show(). The button has two roles. In view mode it sets EDIT_MODE_ARG
 * and refreshes the views and label. In edit mode it checks the network, fills an EHSymbol from
 * the dialog's fields and posts a CREATE or UPDATE SymbolEvent on the app event bus. All state
 * travels through the dialog's arguments bundle, which must be non-null.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.helpers.NetworkUtils;
import app.helpers.ViewHelper;
import app.hunting.query.HuntingQueries;
import media.LocationProvider;
import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHSymbol;
import com.application.hunting.dialogs.SymbolDialog;
import com.application.hunting.events.map.SymbolEvent;

/**
* Sets up the save/edit button once the symbol dialog is shown
* */
public final class SymbolDialogShowListener implements DialogInterface.OnShowListener{
    public final SymbolDialog dialogFragment;

    public SymbolDialogShowListener(final SymbolDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        final Button btnSaveEdit = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ViewHelper.applyDisabledTextColor(btnSaveEdit);
        // Setting the listener on the button itself replaces AlertDialog's default handling, so a
        // click here does not dismiss the dialog.
        btnSaveEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SymbolDialog dialog = dialogFragment;
                if (dialog.isEditMode()) {
                    // Saving requires isOnline(). Otherwise the no-network dialog is shown and
                    // no event is posted.
                    if (!dialogFragment.isOnline()) {
                        NetworkUtils.showNoNetworkDialog(dialogFragment.getParentFragmentManager());
                    } else {
                        // save the changes
                        EHSymbol symbol = null;
                        SymbolEvent event = null;
                        // Only CREATE_INPUT and UPDATE_INPUT build a symbol; for any other event
                        // type both stay null and nothing is posted.
                        if (dialogFragment.getEventType() == SymbolEvent.EventType.CREATE_INPUT) {
                            symbol = new EHSymbol();
                            event = new SymbolEvent(SymbolEvent.EventType.CREATE);
                        } else if (dialogFragment.getEventType() == SymbolEvent.EventType.UPDATE_INPUT) {
                            long id = dialogFragment.getArguments().getLong("SYMBOL_ID_ARG");
                            // When this lookup gives no symbol, the null check below skips the
                            // update and no event is posted.
                            symbol = HuntingQueries.findSymbolById(id);
                            event = new SymbolEvent(SymbolEvent.EventType.UPDATE);
                        }
                        if (symbol != null && event != null) {
                            symbol.setType(dialogFragment.getSymbolType());
                            symbol.setName(dialogFragment.nameEditText.getText().toString());
                            symbol.setDescription(dialogFragment.descriptionEditText.getText().toString());
                            symbol.setLatitude(dialogFragment.getLatitude());
                            symbol.setLongitude(dialogFragment.getLongitude());
                            event.symbol = symbol;
                            // check if there is a new photo to set
                            event.file = LocationProvider.toFile(dialogFragment.getNewPhotoUri());
                            // check if photo should be deleted
                            event.photoChanged = dialogFragment.getArguments().getBoolean("SYMBOL_DELETE_PHOTO_ARG");
                            // fire the event
                            EasyhuntApp.eventBus.post(event);
                        }
                    }
                } else {
                    // switch to the edit mode
                    Bundle bundle = dialogFragment.getArguments();
                    // The flag is written first because the two calls below take the mode from
                    // isEditMode().
                    bundle.putBoolean("EDIT_MODE_ARG", true);
                    dialog.updateViewsForMode(dialog.isEditMode());
                    SymbolDialog.updateSaveEditLabel(dialog, dialog.isEditMode());
                }
            }
        });
        // Sets the button label for the mode the dialog opens in, before any click.
        SymbolDialog.updateSaveEditLabel(dialogFragment, dialogFragment.isEditMode());
    }

}
