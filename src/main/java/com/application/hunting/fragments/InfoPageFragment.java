/*
 * Shows one page of the info screen, using the help page layout and view ids. The image, title,
 * text and button label come from the info arrays at the page index argument. Views are bound in
 * onViewCreated and released in onDestroyView through the stored Unbinder. Button clicks go to
 * InfoButtonClickListener together with the page index.
 */
package com.application.hunting.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.map.BaseFragment;
import app.map.InfoButtonClickListener;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;

import app.helpers.AppUtils;

public class InfoPageFragment extends BaseFragment {

    /**
     * Parallel to the three info string arrays by page index; their lengths and order must agree.
     */
    public static final int[] infoImages = new int[]{
            R.drawable.info_1,
            R.drawable.info_2,
            R.drawable.info_3
    };

    public Unbinder unbinder;

    @BindView(R.id.helpImage)
    public ImageView infoImage;

    @BindView(R.id.helpTitle)
    public TextView infoTitle;

    @BindView(R.id.helpContent)
    public TextView infoContent;

    @BindView(R.id.helpActionButton)
    public Button infoButton;

    @BindArray(R.array.info_titles_array)
    public String[] titlesArray;

    @BindArray(R.array.info_contents_array)
    public String[] contentsResourcesArray;

    @BindArray(R.array.info_buttons_array)
    public String[] infoButtonsArray;

    public InfoPageFragment() {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_help_page, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding happens once the view exists, and the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // read page index argument
        int pageIndex = getArguments().getInt("page_index");

        infoImage.setImageResource(infoImages[pageIndex]);
        infoTitle.setText(titlesArray[pageIndex]);
        infoContent.setText(contentsResourcesArray[pageIndex]);

        // A blank label hides the button; otherwise the listener gets this fragment and the page
        // index.
        if (AppUtils.isBlank(infoButtonsArray[pageIndex])) {
            infoButton.setVisibility(View.GONE);
        } else {
            infoButton.setVisibility(View.VISIBLE);

            infoButton.setText(infoButtonsArray[pageIndex]);
            infoButton.setOnClickListener(new InfoButtonClickListener(this, pageIndex));
        }
    }

    @Override
    public final void onDestroyView() {
        // A fragment can get a new view after onDestroyView, so bindings are dropped here and made
        // again in onViewCreated.
        super.onDestroyView();
        // release the view bindings
        unbinder.unbind();
    }
}
