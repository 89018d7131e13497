package app.callbacks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.MapActivity;
import com.application.hunting.ui.ActiveMenuFragment;

import app.events2.EventPoster;

public final class MapDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final MapActivity mapActivity;

    public MapDrawerListener(final MapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    /**
     * Does nothing when no active menu fragment is set. Otherwise it passes true to the form
     * fragment's setUserVisibleHint, but only if a form fragment exists.
     */
    @Override public final void onDrawerOpened(View drawerView) {
        if (mapActivity.activeMenuFragment != null) {
            ActiveMenuFragment activeMenuFragment = mapActivity.activeMenuFragment;
            Fragment f = activeMenuFragment.getFormFragment();
            if(f != null){
                f.setUserVisibleHint(true);
            }
        }
    }

    /**
     * Passes false to setUserVisibleHint as onDrawerOpened passes true. The MenuFormEvent is posted only when the active menu
     * fragment reports a form fragment.
     */
    @Override public final void onDrawerClosed(View drawerView) {
        if (mapActivity.activeMenuFragment != null) {
            ActiveMenuFragment activeMenuFragment = mapActivity.activeMenuFragment;
            Fragment f = activeMenuFragment.getFormFragment();
            if(f != null){
                f.setUserVisibleHint(false);
            }
            if( mapActivity.activeMenuFragment.hasFormFragment()){
                EasyhuntApp.eventBus.post(new EventPoster.MenuFormEvent());
            }
        }
    }
}
