/*
 * View holder for the followers list header: the view is translated through the ResourceProvider,
 * which is kept so FollowersAdapter can resolve the header string.
 */
package app.followers;

import android.view.View;
import android.widget.TextView;

import com.application.hunting.R;

import di.AppComponent;
import di.ServiceLocator;
import resources.ResourceProvider;
import viewholders.BaseViewHolder;

public final class HeaderViewHolder extends BaseViewHolder {
    public ResourceProvider binder;
    public TextView headerText;
      public HeaderViewHolder(View itemView) {
          super(itemView);
          binder = ((AppComponent) ServiceLocator.getComponent()).resourceProviderProvider.get();
          // Translation runs on the whole header view before the text view is looked up.
          binder.translateView(itemView);

          // FollowersAdapter.onBindHeaderViewHolder writes the header string into this view, or an
          // empty text when no headerType is set.
          headerText = itemView.findViewById(R.id.headerView);
    }
}
