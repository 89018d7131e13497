/*
 * Click handler for one map type tile: it posts the tile's type id on the app event bus and then
 * closes the map type dialog.
 */
package app.dialogs;

import android.view.View;

import mapevents.MapTypeSelectedEvent;
import com.application.hunting.EasyhuntApp;

public final class MapTypeClickListener implements android.view.View.OnClickListener {
    public final MapTypeDialogFragment mapTypeDialog;

    public MapTypeClickListener(MapTypeDialogFragment mapTypeDialog) {
        this.mapTypeDialog = mapTypeDialog;
    }

    @Override
    public void onClick(View view) {
        MapTypeDialogFragment fragment = mapTypeDialog;
        // The tag must hold an Integer; MapTypeDialogFragment stores each type's id on the tile
        // container, and a missing tag fails here on unboxing.
        int typeId = (Integer) view.getTag();
        EasyhuntApp.eventBus.post(new MapTypeSelectedEvent(typeId));
        fragment.dismiss();
    }

}
