/*
 * Builds the map type picker as an AlertDialog holding a grid with one tile per available MapType.
 * Each tile shows the type's icon and title and is highlighted when it matches the type in Prefs.
 * Each tile stores its type id as its view tag and gets a MapTypeClickListener, which reads that
 * tag, posts the choice and dismisses this dialog. The dialog can be cancelled and has a Cancel
 * button that does nothing beyond closing.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import app.helpers.ColorUtils;
import app.prefs.Prefs;
import com.application.hunting.R;
import com.application.hunting.map.MapType;
import com.application.hunting.utils.ui.DialogUtils;

/**
 * Dialog to change map type
 */
public class MapTypeDialogFragment extends BaseDialogFragment {
    public static final String TAG = MapTypeDialogFragment.class.getName();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inflated layout is kept in the inherited view field as well as used for the dialog
        // content.
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_map_type, null);
        GridLayout layout = view.findViewById(R.id.map_type_grid_layout);

        int padding = getResources().getDimensionPixelOffset(R.dimen.map_type_dialog_padding);
        int backgroundColor = ColorUtils.getColor(R.color.medium_dark_gray);
        int selectedColor = ColorUtils.getColor(R.color.button_on_map_orange);

        // Available types are counted first because the column count must be set before any tile
        // is added.
        int availableTypes = 0;
        for (MapType type : MapType.values()) {
            if (type.isAvailable()) {
                availableTypes++;
            }
        }

        // Up to four types get two columns, so four tiles form a 2×2 grid; five or more get three
        // columns, so six tiles form two rows of three.
        int columns = availableTypes <= 4 ? 2 : 3;
        layout.setColumnCount(columns);

        for (MapType type : MapType.values()) {
            if (!type.isAvailable()) {
                continue;
            }
            View mapTypeView = getActivity().getLayoutInflater().inflate(R.layout.layout_map_type, null);
            ViewGroup mapTypeContainer = mapTypeView.findViewById(R.id.map_type_container);
            ImageView mapTypeImageView = mapTypeView.findViewById(R.id.map_type_image_view);
            TextView mapTypeNameView = mapTypeView.findViewById(R.id.map_type_text_view);

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            // Integer.MIN_VALUE is GridLayout's UNDEFINED start, so each tile is placed
            // automatically; weight 1 with a width of 0 gives every column an equal share of the
            // row.
            layoutParams.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1, GridLayout.FILL, 1f);
            layoutParams.width = 0;
            layoutParams.setMargins(padding, padding, padding, padding);
            mapTypeView.setLayoutParams(layoutParams);

            mapTypeImageView.setImageResource(type.getIconResourceId());
            mapTypeNameView.setText(type.getTitleResourceId());
            mapTypeContainer.setBackgroundColor(type == Prefs.getMapType() ? selectedColor : backgroundColor);
            // MapTypeClickListener reads this id back from the clicked container.
            mapTypeContainer.setTag(type.getId());
            mapTypeContainer.setOnClickListener(new MapTypeClickListener(this));

            layout.addView(mapTypeView);
        }

        AlertDialog dialog=new AlertDialog.Builder(getActivity()).setView(view)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel_button, NoOpDialogClickListener.INSTANCE)
                .create();

        // The same margin is applied to all four sides of the dialog.
        int margin = getResources().getDimensionPixelOffset(R.dimen.map_type_dialog_margin);
        DialogUtils.setDialogMargins(dialog, margin, margin, margin, margin);

        return dialog;
    }
}
