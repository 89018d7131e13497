package viewholders;

import android.content.Context;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

/**
 * Base of the feed and follower list holders. rootView is the item view the holder was built
 * for, and getContext() the context that view was inflated with.
 */
public class BaseViewHolder extends UltimateRecyclerviewViewHolder {
    public final View rootView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public Context getContext() {
        return rootView.getContext();
    }
}
