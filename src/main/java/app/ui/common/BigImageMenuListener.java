/*
 * Links a menu header's back action to a BigImageFragment: each onBack call is forwarded as
 * notifyClosed on the fragment given at construction.
 */
package app.ui.common;

import com.application.hunting.ui.BigImageFragment;
import com.application.hunting.ui.MenuFormHeaderFragment;

public final class BigImageMenuListener implements MenuFormHeaderFragment.BackListener {

    public final BigImageFragment bigImageFragment;

    public BigImageMenuListener(BigImageFragment bigImageFragment) {
        this.bigImageFragment = bigImageFragment;
    }

    @Override
    public void onBack() {
        bigImageFragment.notifyClosed();
    }
}
