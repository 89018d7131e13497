/*
 * Base for dialogs that show an object placed on the map. Subclasses supply its location, its
 * removal, opening the full map and moving it to the user's own position, while this class fixes
 * the dismiss and start handling. Dismissal notifies an optional Updatable, and starting the
 * dialog clears any full-map fragment that is still shown.
 */
package com.application.hunting.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;

import androidx.fragment.app.FragmentManager;

import com.application.hunting.map.move_object.MoveMapObjectFragment;
import com.application.hunting.utils.ui.DialogUtils;

import app.dialogs.BaseDialogFragment;
import app.dialogs.Updatable;
import com.application.hunting.map.move_object.MoveMapObjectFragment;

public abstract class MapObjectDialog extends BaseDialogFragment
		implements MoveMapObjectFragment.MapObjectUi {
	
	/**
	 * Optional; when set, refresh runs after every dismissal, and null skips it.
	 */
	public Updatable dismissCallback;
	
	public abstract Location getLocation();

    public abstract void openFullMap(MoveMapObjectFragment fullMapFragment);

	public abstract void removeSymbol();
	
	public abstract void updateLocationFromSelf();
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissCallback != null) {
			dismissCallback.refresh();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Removes any MoveMapObjectFragment dialog, so a full map opened from this dialog does not
		// stay behind.
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		DialogUtils.removeDialog(fragmentManager, MoveMapObjectFragment.TAG);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply to request 8001 calls removeSymbol; every other result is ignored
		// here.
		if (resultCode == Activity.RESULT_OK && requestCode == 8001) {
			removeSymbol();
		}
	}

}
