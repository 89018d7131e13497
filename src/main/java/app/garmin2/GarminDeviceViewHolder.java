/*
 * Binds a GarminDeviceItem to a list row. The row is sized from dimension resources, and its root
 * is painted in the item's background color with a darker pressed state. label_3 is shown only for
 * device types that have multiple trackers. A click on button_1 reaches the overridable
 * onButtonClick only once a presenter has been set.
 */
package app.garmin2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import app.holder.TextFieldsButtonsViewHolder;

import com.application.hunting.R;
import com.application.hunting.map.etrackers.adapters.GarminDeviceItem;

public class GarminDeviceViewHolder<P> extends TextFieldsButtonsViewHolder<GarminDeviceItem> {

    public P presenter;
    public TextView label;


    public GarminDeviceViewHolder(View itemView) {
        super(itemView);
        minHeight = context.getResources().getDimensionPixelSize(R.dimen.garmin_handheld_list_item_height);
        field1Width = context.getResources().getDimensionPixelSize(R.dimen.garmin_handheld_device_number_field_min_width);
        label = itemView.findViewById(R.id.label_3);
    }


    @Override
    public final void bindRootHeight() {
        super.bindRootHeight();
        if (itemRootView != null) {
            int backgroundColor = item.getBackgroundColor();
            int colorConstant = Color.BLACK;
            // Pressed color: background color blended with 7% black
            float alpha = Color.alpha(backgroundColor) * 0.93F + Color.alpha(Color.BLACK) * 0.07F;
            float red = Color.red(backgroundColor) * 0.93F + Color.red(Color.BLACK) * 0.07F;
            float green = Color.green(backgroundColor) * 0.93F + Color.green(Color.BLACK) * 0.07F;
            float blue = Color.blue(backgroundColor) * 0.93F + Color.blue(Color.BLACK) * 0.07F;
            int pressedColor = Color.argb((int) alpha, (int) red, (int) green, (int) blue);
            StateListDrawable background = new StateListDrawable();
            // StateListDrawable uses the first state set that matches. The pressed entry must
            // therefore come before the empty set, which matches every state.
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
            background.addState(new int[0], new ColorDrawable(backgroundColor));
            itemRootView.setBackground(background);
        }
    }

    @Override
    public final void bind(GarminDeviceItem item) {
        super.bind(item);
        if (label != null) {
            if (label != null) {
                // This chain has no null checks, so the bound item, its device and the device type
                // must all be non-null.
                boolean hasMultipleTrackers = item.getGarminDevice().getGarminDeviceType().hasMultipleTrackers();
                label.setVisibility(hasMultipleTrackers ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if (presenter != null) {
            switch (v.getId()) {
                case R.id.button_1:
                    onButtonClick();
                    break;
            }
        }
    }

    /**
     * Empty hook that subclasses override to act on a button_1 click.
     */
    public void onButtonClick() {}


}
