/*
 * A FrameLayout that inflates a row holding an icon and a title. It fills them from XML attributes
 * at creation and from setters later. Each constructor calls init, which reads the attributes,
 * inflates the layout into this view and binds both children. The setters keep the stored fields
 * and the child views in step.
 */
package com.application.hunting.common.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.hunting.R;


public class ItemIconTitleSwitchView extends FrameLayout {

    public ImageView iconImageView;
    public TextView titleTextView;
    public int iconResId;
    public String titleText;

    public ItemIconTitleSwitchView(Context context) {
        super(context);
        init(context, null);
    }

    public ItemIconTitleSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemIconTitleSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.ItemIconTitleSwitchView, 0, 0);
            // Indices 0 and 1 depend on the attribute order in the ItemIconTitleSwitchView
            // styleable. Missing attributes, or no attrs at all, leave the icon at 0 and the title
            // null; recycle must follow the reads because TypedArray instances are pooled.
            iconResId = attributes.getResourceId(0, 0);
            titleText = attributes.getString(1);
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children are added to this view, so the findViewById
        // calls below find them.
        inflater.inflate(R.layout.item_icon_title_switch, this, true);

        iconImageView = findViewById(R.id.icon_image_view);
        // A resource id of 0 leaves the image empty.
        iconImageView.setImageResource(iconResId);

        titleTextView = findViewById(R.id.title_text_view);
        titleTextView.setText(titleText);
    }

    public int getIconSrc() {
        return iconResId;
    }

    public void setIconSrc(int iconResId) {
        this.iconResId = iconResId;
        iconImageView.setImageResource(iconResId);
        // Redraws and remeasures, since the new icon or text may change the row's size.
        invalidate();
        requestLayout();
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        titleTextView.setText(titleText);
        invalidate();
        requestLayout();
    }
}
