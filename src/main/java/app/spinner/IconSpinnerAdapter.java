/*
 * Shows a spinner of drawable resource ids as icons, with one binding path for both the closed
 * view and the dropdown rows. When they are set, the optional height, the side margin and a linked
 * spinner adjust each icon.
 */
package app.spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.application.hunting.R;

import app.zalvotor.ui.ViewInflater;

import java.util.List;

import androidx.core.view.ViewCompat;

/**
 * An adapter for a spinner that shows icons (not text).<br>
 */
public final class IconSpinnerAdapter extends ArrayAdapter<Integer> {
    /**
     * All three are optional. Null keeps the item_icon layout's own size and margins and leaves
     * the enabled state alone.
     */
    public Spinner spinner = null;
    public Integer iconHeight = null;
    public Integer iconMargin = null;

    public IconSpinnerAdapter(Context activity, List<Integer> objects) {
        super(activity, R.layout.item_icon, objects);
        setDropDownViewResource(R.layout.item_icon);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /**
     * Reuses convertView when one is given and inflates item_icon otherwise. It then clears the
     * background, sets the icon image and applies any overrides.
     */
    public final View bindView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = ViewInflater.inflate(parent, R.layout.item_icon, parent, false);
        }
        // Cleared on every bind, so recycled views lose any background as well.
        ViewCompat.setBackground(view, null);

        ImageView icon = view.findViewById(R.id.icon_image_view);
        if (icon != null) {
            // Each item is a drawable resource id.
            int res = getItem(position);
            icon.setImageResource(res);
            if (iconHeight != null || iconMargin != null) {
                if (icon.getLayoutParams() != null) {
                    final ViewGroup.LayoutParams lp = icon.getLayoutParams();
                    if (iconHeight != null) {
                        // Layout params measure height in pixels.
                        lp.height = iconHeight;
                    }
                    // Margins apply only when the params support them, and only the left and right
                    // sides are changed.
                    if (iconMargin != null && lp instanceof ViewGroup.MarginLayoutParams) {
                        final ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
                        margins.leftMargin = iconMargin;
                        margins.rightMargin = iconMargin;
                    }
                    // Setting the params again makes the view lay out with the new sizes.
                    icon.setLayoutParams(lp);
                }
            }

            // A disabled parent spinner should be reflected in the icon state
            if (spinner != null) {
                // Read at bind time, so a later change to the spinner shows only on the next bind.
                icon.setEnabled(spinner.isEnabled());
            }
        }
        return view;
    }
}
