/*
 * Binds an IconTitleButtonsItem into a list row made of an icon, a title, info and subtitle texts
 * and up to three buttons, any of which the inflated layout may omit. The constructor finds each
 * view once and makes the holder the click listener of the row and the buttons. bind stores the
 * item and then runs one overridable step per view that exists. The icon is loaded with Picasso
 * into a target kept by the holder, so a recycled row can cancel the previous load, and an
 * optional bitmapTransformer can reshape the bitmap.
 */
package app.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.IconTitleButtonsItem;
import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.common.adapters.recycler_view.ItemViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.helpers.PlaceholderTarget;
import app.helpers.ViewHelper;
import app.graphics.BitmapTransformer;

public class IconTitleButtonsViewHolder<T extends IconTitleButtonsItem>
        extends ItemViewHolder
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public View delimiterView;

    /**
     * Optional; when set, each loaded icon bitmap goes through it and the resulting drawable is
     * shown instead of the raw bitmap.
     */
    public BitmapTransformer bitmapTransformer;

    /**
     * Fallback icon size in pixels, from the list_item_icon_size dimension.
     */
    public int defaultIconSize;
    /**
     * Measured icon size, read once in the constructor; bindIcon replaces both values with
     * defaultIconSize if either is not positive, then passes them to resize.
     */
    public int iconWidth;
    public int iconHeight;

    public ViewGroup iconTitleRootLayout;

    public ImageView iconImageView;
    /**
     * Target of the icon load in progress, kept so the next bindIcon can cancel it; Picasso holds
     * targets only weakly, so this field also keeps it alive until the bitmap arrives.
     */
    private PlaceholderTarget iconTarget;
    public TextView titleTextView;
    public TextView infoTextView;
    public TextView subtitleTextView;
    public Button button1;
    public Button button2;
    public Button button3;

    public IconTitleButtonsViewHolder(View itemView) {
        super(itemView);
        defaultIconSize = context.getResources().getDimensionPixelSize(R.dimen.list_item_icon_size);
        iconTitleRootLayout = itemView.findViewById(R.id.item_icon_title_buttons_root_layout);
        iconImageView = itemView.findViewById(R.id.icon_image_view);
        titleTextView = itemView.findViewById(R.id.title_text_view);
        infoTextView = itemView.findViewById(R.id.info_text_view);
        subtitleTextView = itemView.findViewById(R.id.subtitle_text_view);
        button1 = itemView.findViewById(R.id.button_1);
        button2 = itemView.findViewById(R.id.button_2);
        button3 = itemView.findViewById(R.id.button_3);
        delimiterView = itemView.findViewById(R.id.delimiter_view);

        if (iconTitleRootLayout != null) {
            // Runs before the icon's measured size is read below; if either side still measures 0,
            // bindIcon falls back to defaultIconSize.
            ViewHelper.measureAndLayout(iconTitleRootLayout, 0, 0, 0, 0);
            iconTitleRootLayout.setOnClickListener(this);
        }

        if (iconImageView != null) {
            iconWidth = iconImageView.getMeasuredWidth();
            iconHeight = iconImageView.getMeasuredHeight();
        }

        if (button1 != null)
            button1.setOnClickListener(this);
        if (button2 != null)
            button2.setOnClickListener(this);
        if (button3 != null)
            button3.setOnClickListener(this);

        if (delimiterView != null)
            delimiterView.setVisibility(View.VISIBLE);
    }

    public void bindRootLayout() {
    }

    public void bindIcon() {
        // Example: a measured 0 by 48 icon fails the check, so both sides become defaultIconSize
        // and the icon stays square.
        if (iconWidth <= 0 || iconHeight <= 0) {
            iconWidth = iconHeight = defaultIconSize;
        }

        // Holders are reused for other rows, so any pending load aimed at the view or at the
        // previous target is cancelled and the old image cleared; otherwise a late bitmap from the
        // former item could land in this row.
        Picasso.get().cancelRequest(iconImageView);
        if (iconTarget != null)
            Picasso.get().cancelRequest(iconTarget);
        iconImageView.setImageDrawable(null);

        if (!TextUtils.isEmpty(((IconTitleButtonsItem) item).getIconUrl())) {
            RequestCreator requestCreator = Picasso.get()
                    .load(((IconTitleButtonsItem) item).getIconUrl());

            // Picasso's centerCrop needs a target size, which resize supplies, so the bitmap is
            // cropped to fill iconWidth by iconHeight.
            requestCreator.centerCrop();
            requestCreator.resize(iconWidth, iconHeight);

            // A nonzero resource id is shown at once and also serves as the placeholder during the
            // load and the image on failure. With no URL, only that resource is shown, and with
            // neither, the icon stays empty.
            if (((IconTitleButtonsItem) item).getIconResId() != 0) {
                iconImageView.setImageResource(((IconTitleButtonsItem) item).getIconResId());
                requestCreator.placeholder(((IconTitleButtonsItem) item).getIconResId());
                requestCreator.error(((IconTitleButtonsItem) item).getIconResId());
            }

            // Loading into a target instead of the view lets the bitmap pass through
            // bitmapTransformer before it is shown.
            iconTarget = new PlaceholderTarget() {
                @Override
                public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                    if (bitmapTransformer != null)
                        iconImageView.setImageDrawable(bitmapTransformer.transform(bitmap));
                    else
                        iconImageView.setImageBitmap(bitmap);
                }
            };
            requestCreator.into(iconTarget);
        } else if (((IconTitleButtonsItem) item).getIconResId() != 0) {
            iconImageView.setImageResource(((IconTitleButtonsItem) item).getIconResId());
        }
    }

    @Override
    public final void bind(Item item) {
        // Stored first because every step below reads the item from this field rather than taking
        // it as an argument.
        this.item = (IconTitleButtonsItem)item;

        // Steps run in the order root, icon, title, info, subtitle, buttons, each only when its
        // view exists; bind is final, so a subclass changes a step by overriding it.
        if (iconTitleRootLayout != null)
            bindRootLayout();

        if (iconImageView != null)
            bindIcon();

        if (titleTextView != null)
            titleTextView.setText(((IconTitleButtonsItem) this.item).getTitle());

        if (infoTextView != null)
            bindInfo();

        if (subtitleTextView != null)
            bindSubtitle();

        if (button1 != null)
            bindButton1();
        if (button2 != null)
            bindButton2();
        if (button3 != null)
            bindButton3();
    }

    public void bindInfo() {
        infoTextView.setText(((IconTitleButtonsItem) item).getInfo());
    }

    public void bindSubtitle() {
        subtitleTextView.setText(((IconTitleButtonsItem) item).getSubtitle());
    }

    /**
     * The drawable goes on the end side. Example: empty text with drawable 0 hides a plain Button,
     * but a CheckBox with the same values stays visible, checked as given.
     */
    public final void bindButton(Button button, String buttonText, int buttonDrawableId, boolean buttonChecked) {
        if (button != null) {
            boolean visible = false;

            if (!TextUtils.isEmpty(buttonText) || buttonDrawableId != 0) {
                visible = true;

                button.setText(buttonText);
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, buttonDrawableId, 0);
            }

            if (button instanceof CompoundButton) {
                CompoundButton compoundButton = (CompoundButton)button;

                // we need to remove old listener before setting new test,
                // otherwise, old listener will be called (it`s automatic behavior)
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(buttonChecked);
                compoundButton.setOnCheckedChangeListener(this);

                // compound buttons are always shown
                visible = true;
            }

            button.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void bindButton1() {
        bindButton(button1, ((IconTitleButtonsItem) item).getButton1Text(),
                ((IconTitleButtonsItem) item).getButton1DrawableId(), ((IconTitleButtonsItem) item).isButton1Checked());
    }

    public void bindButton2() {
        bindButton(button2, ((IconTitleButtonsItem) item).getButton2Text(),
                ((IconTitleButtonsItem) item).getButton2DrawableId(), ((IconTitleButtonsItem) item).isButton2Checked());
    }

    public final void bindButton3() {
        bindButton(button3, ((IconTitleButtonsItem) item).getButton3Text(),
                ((IconTitleButtonsItem) item).getButton3DrawableId(), ((IconTitleButtonsItem) item).isButton3Checked());
    }

    /**
     * Receives clicks on the root layout and all three buttons; the body is empty here and, since
     * it is not final, a subclass can override it.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
