/*
 * Help dialog with a swipeable pager whose first page is the changelog and whose next three pages
 * are info pages, each given its index through arguments. onCreateView sets the translated title,
 * ties a line indicator to the pager, and wires a close button that dismisses the fragment through
 * HelpCloseClickListener.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.map.ChangelogFragment;
import com.application.hunting.R;
import com.application.hunting.fragments.InfoPageFragment;
import com.viewpagerindicator.LinePageIndicator;

public class HelpDialogFragment extends BaseDialogFragment {

    public static final int START_PAGE;

    static {
        START_PAGE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // In a DialogFragment the dialog already exists when onCreateView runs, so getDialog() is
        // not null here and the title can be set.
        getDialog().setTitle(typefaceHelper.getString(R.string.info_title));

        View rootView = inflater.inflate(R.layout.dialog_help, container, false);

        ViewPager pager = rootView.findViewById(R.id.viewPager);
        // The pages are nested fragments, so they go through this dialog's child fragment manager
        // rather than the activity's.
        pager.setAdapter(new HelpPagerAdapter(getChildFragmentManager()));

        LinePageIndicator indicator = rootView.findViewById(R.id.pagerIndicator);
        // The indicator follows the pager's page changes, and its colours and line sizes are read
        // from resources.
        indicator.setViewPager(pager);
        indicator.setSelectedColor(getResources().getColor(R.color.very_dark_gray));
        indicator.setUnselectedColor(getResources().getColor(R.color.gray));
        indicator.setStrokeWidth(getResources().getDimension(R.dimen.line_page_indicator_line_height));
        indicator.setLineWidth(getResources().getDimension(R.dimen.line_page_indicator_line_width));

        Button closeButton = rootView.findViewById(R.id.close_button);
        typefaceHelper.translateView(closeButton);
        closeButton.setOnClickListener(new HelpCloseClickListener(this));

        return rootView;
    }

    public static final class HelpPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public HelpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Changelog page plus three info pages.
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is changelog, position 1 starts the regular InfoPageFragments
            if (position < 1) {
                return new ChangelogFragment();
            } else {
                // Shifts past the changelog page, so position 1 gives index 0 and position 3 gives
                // index 2. The index is passed in the fragment's arguments under "page_index".
                int index = position - 1;
                if (index < 3) {
                    Fragment fragment = new InfoPageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("page_index", index);
                    fragment.setArguments(bundle);
                    return fragment;
                } else {
                    return new InfoPageFragment();
                }
            }
        }
    }
}
