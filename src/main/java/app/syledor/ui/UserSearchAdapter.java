/*
 * Shows user search results with a round avatar, the full name and the address. Each holder keeps
 * its user id and reports selection through the boolean-long callback. The users list starts as
 * null and is assigned from outside, and the list is empty whenever it is null.
 */
package app.syledor.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHSyledorConversation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.events.BooleanLongCallback;
import di.AppComponent;
import di.ServiceLocator;
import app.helpers.RoundIconTransformation;
import app.zalvotor.ui.ViewInflater;

import java.util.List;

public final class UserSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BooleanLongCallback itemListener;
    /**
     * Stays null until assigned from outside; getItemCount returns 0 while it is null.
     */
    public List<EHSyledorConversation.UserResponse> users = null;

    public UserSearchAdapter(BooleanLongCallback itemListener) {
        int initState = EasyhuntApp.initState;
        Context context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();
        this.itemListener = itemListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserSearchViewHolder userSearchViewHolder = (UserSearchViewHolder) holder;
        EHSyledorConversation.UserResponse userResponse = this.users.get(position);
        if (userResponse.hasProfileImage()) {
            String profileImageUrl = userResponse.getProfileImageUrl();
            RequestCreator requestCreator = Picasso.get().load(profileImageUrl);
            requestCreator.transform(new RoundIconTransformation());
            requestCreator.error(R.drawable.avatar_icon);
            requestCreator.into(userSearchViewHolder.avatarImage, null);
        } else {
            // Cancels any pending load first, so a recycled row cannot later receive another
            // user's avatar.
            Picasso.get().cancelRequest(userSearchViewHolder.avatarImage);
            userSearchViewHolder.avatarImage.setImageResource(R.drawable.avatar_icon);
        }
        // The country view shows the user's address.
        userSearchViewHolder.countryView.setText(userResponse.getAddress());
        userSearchViewHolder.nameView.setText(userResponse.getFullName());
        // Stored so the holder's click can report which user was toggled.
        userSearchViewHolder.userId = userResponse.getId();
    }

    @Override
    public final int getItemCount() {
        List<EHSyledorConversation.UserResponse> list = this.users;
        return list != null ? list.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UserSearchViewHolder(ViewInflater.inflate(viewGroup, R.layout.syledor_search_user_item, viewGroup, false), this.itemListener);
    }
}
