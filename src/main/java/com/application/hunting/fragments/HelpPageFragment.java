/*
 * Shows one page of the help screen. The page index argument selects the image, title, text and
 * optional button label from parallel arrays, which ButterKnife binds in onCreateView. A blank
 * label hides the button. Otherwise a click opens an email chooser or a view intent, chosen by
 * which image the page shows. getViewState exposes a fixed ViewState instance for the
 * TrackedScreen interface.
 */
package com.application.hunting.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.hunting.R;

import app.helpers.AppUtils;

import resources.ResourceProvider;
import app.analytics.TrackedScreen;
import app.analytics.ViewState;

public class HelpPageFragment extends Fragment implements TrackedScreen {

    /**
     * Indexed by page index in parallel with the three string arrays; all four must agree in
     * length and order, or a page index goes out of bounds or shows mismatched content.
     */
    public static final int[] helpImages = new int[]{
            R.drawable.help_1,
            R.drawable.help_4,
            R.drawable.help_5
    };

    public ViewState helpPresenter = new ViewState();

    public ResourceProvider resourceProvider = ResourceProvider.getInstance();

    @BindView(R.id.helpImage)
    public ImageView helpImage;

    @BindView(R.id.helpTitle)
    public TextView helpTitle;

    @BindView(R.id.helpContent)
    public TextView helpContent;

    @BindView(R.id.helpActionButton)
    public Button helpButton;

    @BindArray(R.array.help_titles_array)
    public String[] titlesArray;

    @BindArray(R.array.help_contents_array)
    public String[] contentsResourcesArray;

    @BindArray(R.array.help_buttons_array)
    public String[] helpButtonsArray;

    public HelpPageFragment() {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_help_page, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The arguments must be non-null; a missing page_index reads as 0 and shows the first
        // page.
        Bundle args = getArguments();

        // read page index argument
        int pageIndex = args.getInt("page_index");

        helpImage.setImageResource(helpImages[pageIndex]);

        helpTitle.setText(titlesArray[pageIndex]);
        helpContent.setText(contentsResourcesArray[pageIndex]);

        // A page whose label AppUtils.isBlank accepts gets no button, and GONE also frees the
        // button's layout space.
        if (AppUtils.isBlank(helpButtonsArray[pageIndex])) {
            helpButton.setVisibility(View.GONE);
        } else {
            helpButton.setVisibility(View.VISIBLE);

            helpButton.setText(helpButtonsArray[pageIndex]);
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent;
                    // The action depends on the page's image, not its index, so reordering
                    // helpImages moves each action with its image; a page showing any other image
                    // gets a button that does nothing.
                    if (helpImages[pageIndex] == R.drawable.help_4) {
                        // write email
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/html");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email)});

                        // The chooser lets the user pick a mail app, with the feedback address
                        // already filled in as the recipient.
                        startActivity(Intent.createChooser(intent, resourceProvider.getString(R.string.feedback_action)));

                    } else if (helpImages[pageIndex] == R.drawable.help_5) {
                        // open the app's store page
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.application.hunting"));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public final ViewState getViewState() {
        return helpPresenter;
    }
}
