/*
 * Header bar with a back button, a title and an optional action button, configured from XML
 * attributes. When the fragment is declared in a layout, onInflate copies the styled attributes
 * into the arguments bundle, and onViewCreated then applies them to the bound views. The bundle
 * holds the title, action text and enabled state. The setters write to the bundle first and update
 * the views only while they exist, so values set while no views exist are applied at the next
 * onViewCreated. Clicks from the three bound views reach onButtonClick, which dispatches by view
 * id to backListener or actionListener.
 */
package com.application.hunting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.events2.EventPoster;

import app.helpers.ColorUtils;


import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

public class MenuFormHeaderFragment extends Fragment {

    @BindView(R.id.menu_form_header_root_layout)
    public ViewGroup rootView;

    @BindView(R.id.title_text_view)
    public TextView titleTextView;

    @BindView(R.id.back_image_button)
    public ImageButton backImageButton;
    
    @BindView(R.id.action_button)
    public Button actionButton;
    
    public Unbinder unbinder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_form_header, container, false);
    }

    @Override
    public final void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        // Runs when the fragment is declared in a layout file, before onCreateView. The styled
        // values are stored as arguments, so onViewCreated and the setters read them from one
        // place.
        super.onInflate(context, attrs, savedInstanceState);

        TypedArray a = context.getTheme().obtainStyledAttributes(
            attrs,
            R.styleable.MenuFormHeaderFragment,
            0, 0
        );

        String title = a.getString(4);
        String actionText = a.getString(2);
        // Defaults are no icon (0), enabled true and the orange map colour when no colour
        // attribute is set. Title and action text are null when absent.
        int actionImage = a.getResourceId(1, 0);
        boolean actionEnabled = a.getBoolean(0, true);
        
        final int color = a.getColor(
            3,
            ColorUtils.getColor(R.color.eh_map_orange)
        );

        // recycle releases the TypedArray, so every value has to be read before this call.
        a.recycle();
        
        Bundle args = new Bundle();
        args.putString("TITLE_ARG", title);
        args.putString("ACTION_TEXT_ARG", actionText);
        args.putInt("ACTION_ICON_ARG", actionImage);
        args.putBoolean("ACTION_ENABLED_ARG", actionEnabled);
        args.putInt("BACKGROUND_COLOR_ARG", color);
        
        setArguments(args);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding comes first because every step below uses the bound views. The unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // background and title
            int color = getArguments().getInt("BACKGROUND_COLOR_ARG");
            rootView.setBackgroundColor(color);

            String bundleTitle = getArguments().getString("TITLE_ARG");
            titleTextView.setText(bundleTitle);

            // action button
            String bundleActionText = getArguments().getString("ACTION_TEXT_ARG");
            int iconResourceId = getArguments().getInt("ACTION_ICON_ARG");
            
            // The icon is placed in the third of the left, top, right and bottom drawable slots,
            // to the right of the text. A value of 0 leaves the button without an icon.
            if (iconResourceId != 0) {
                actionButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, 
                    iconResourceId,
                    0);
            }

            // Empty or missing action text keeps the text already set in the layout.
            if (!TextUtils.isEmpty(bundleActionText)) {
                actionButton.setText(bundleActionText);
            }

            updateActionButtonVisibility();
            boolean actionEnabled = getArguments().getBoolean("ACTION_ENABLED_ARG", true);
            actionButton.setEnabled(actionEnabled);
        }

        // The back button is shown whether or not arguments exist.
        backImageButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public final void updateActionButtonVisibility() {
        if (actionButton != null) {
            boolean visibility;
            if (getArguments() != null) {
                int iconResourceId = getArguments().getInt("ACTION_ICON_ARG");
                String bundleActionText = getArguments().getString("ACTION_TEXT_ARG");
                // The button shows when it has an icon or text. Icon 0 with text "Save" is
                // visible, while icon 0 with empty text is INVISIBLE, which still keeps its space
                // in the layout.
                visibility = (iconResourceId != 0 || !TextUtils.isEmpty(bundleActionText));
            } else {
                visibility = false;
            }

            actionButton.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void setTitle(String title) {
        // Without an arguments bundle the call is ignored entirely, even if the title view exists.
        if (getArguments() != null) {
            getArguments().putString("TITLE_ARG", title);

            if (titleTextView != null) {
                titleTextView.setText(title);
            }
        }
    }

    public final void setActionText(String actionText) {
        if (getArguments() != null) {
            getArguments().putString("ACTION_TEXT_ARG", actionText);

            if (actionButton != null) {
                actionButton.setText(actionText);
                // Visibility is recalculated, because setting or clearing the text can show or
                // hide the button.
                updateActionButtonVisibility();
            }
        }
    }

    public final void setActionEnabled(boolean enabled) {
        if (getArguments() != null) {
            getArguments().putBoolean("ACTION_ENABLED_ARG", enabled);

            if (actionButton != null) {
                actionButton.setEnabled(enabled);
            }
        }
    }

    public interface ActionListener {
        void onClick(View v);
    }

    public interface BackListener {
        void onBack();
    }

    public BackListener backListener;
    public ActionListener actionListener;

    @OnClick({
        R.id.menu_form_header_root_layout,
        R.id.action_button,
        R.id.back_image_button
    })
    public void onButtonClick(View view) {
        // Shared target of the three debounced listeners. Back runs backListener when it is set
        // and otherwise posts a RefreshEvent on the app event bus. The action button runs
        // actionListener if one is set, and a click on the root layout matches neither branch and
        // does nothing.
        int viewId = view.getId();

        if( viewId == R.id.back_image_button ) {
            if( backListener != null ) {
                backListener.onBack();
                return;
            }
            EasyhuntApp.eventBus.post(new EventPoster.RefreshEvent());
            return;
        }
        
        if( viewId == R.id.action_button ) {
            if( actionListener != null ) {
                actionListener.onClick(view);
            }
            return;
        }
    }

}
