package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the hunting grounds screen.
 */
public final class HuntingGroundsBinding {
    /**
     * The single RecyclerView that HuntingGroundsFragment fills with hunting ground items.
     */
    public final RecyclerView formHeaderFragment;

    public HuntingGroundsBinding(LinearLayout rootView, RecyclerView formHeaderFragment) {
        this.formHeaderFragment = formHeaderFragment;
    }
}
