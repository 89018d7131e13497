package app.team;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.map.BaseFragment;
import com.application.hunting.team.TeamNavigationTabs;
import com.application.hunting.team.calendar.CalendarFragment;
import com.application.hunting.team.guest_codes.GuestCodesFragment;
import com.application.hunting.team.members.TeamMembersFragment;
import com.application.hunting.team.reports.HuntingReportListFragment;
import com.application.hunting.feed.FeedFragment;

/**
 * View pager adapter for team tabs navigation.
 *
 */
public final class TeamPagerAdapter
extends FragmentPagerAdapter
{
    /**
     * When false, every position gets a blank Fragment instead of a tab.
     */
    public boolean navigationEnabled = true;

    /**
     * Constructor, sends down the fm.
     *
     * @param fm the fm
     */
    public TeamPagerAdapter(final FragmentManager fm)
    {
        super(fm);
    }

    /**
     * Returns the fragment at the provided position.
     *
     * @param position Fragment's position in viewpager.
     * @return Fragment to display.
     */
    @Override
    public final Fragment getItem(final int position)
    {
        BaseFragment fragment;
        if (!this.navigationEnabled)
        {
            return new Fragment();
        }
        switch (TeamNavigationTabs.fromPosition(position))
        {
        case FEED:
            fragment = new FeedFragment();
            // The feed tab shows the current team's feed (TeamFeedPresenter).
            fragment.getArgumentsOrCreate().putBoolean("teamFeedArg", true);
            return fragment;
        case MEMBERS:
            return new TeamMembersFragment();
        case GUEST_CODES:
            return new GuestCodesFragment();
        case REPORTS:
            return new HuntingReportListFragment();
        case CALENDAR:
            return new CalendarFragment();
        default:
            // Any position without a known tab also gets an empty Fragment.
            return new Fragment();
        }
    }

    /**
     * Returns the number of views available.
     *
     * @return Number of views available.
     */
    @Override
    public final int getCount()
    {
        // The page count follows the TeamNavigationTabs constants, so adding a constant adds a
        // page.
        return TeamNavigationTabs.values().length;
    }

    @Override
    public final int getItemPosition(Object object)
    {
        return -2;
    }
}
