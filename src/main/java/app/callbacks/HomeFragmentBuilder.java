package app.callbacks;

import androidx.fragment.app.Fragment;

import com.application.hunting.dialogs.SimpleFragmentDialog;

import java.io.Serializable;

import quaterel.SupportFragment;

// kind == 0 -> FIRST, kind == 1 -> SECOND
public final class HomeFragmentBuilder implements SimpleFragmentDialog.FragmentBuilder, Serializable {
    // Each instance can only be of one of the two existing kinds
    public static final HomeFragmentBuilder FIRST = new HomeFragmentBuilder(0);
    public static final HomeFragmentBuilder SECOND = new HomeFragmentBuilder(1);

    public final int kind;

    public HomeFragmentBuilder(final int kind) {
        this.kind = kind;
    }

    /**
     * Both branches create a SupportFragment, so FIRST and SECOND build the same kind of screen.
     * Any kind other than 0 takes the default branch.
     */
    @Override public final Fragment createFragment() {
        switch (kind) {
            case 0: return SupportFragment.newInstance();
            default: return SupportFragment.newInstance();
        }
    }
}
