package app.followers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.fragments.feed.FollowBaseFragment;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import di.AppComponent;
import di.ServiceLocator;
import app.zalvotor.ui.ViewInflater;
import resources.ResourceProvider;
import viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows EHFeedUser rows in FollowerViewHolder items under one HeaderViewHolder header.
 */
public final class FollowersAdapter extends UltimateViewAdapter<RecyclerView.ViewHolder> {
    public int headerType;
    public List<EHFeedUser> followers;

    public FollowersAdapter() {
        AppComponent component = (AppComponent) ServiceLocator.getComponent();
        Context context = component.contextProvider.get();
        ResourceProvider resourceProvider = component.resourceProviderProvider.get();
            // The list starts empty rather than null. getAdapterItemCount() still returns 0 if it is later set to
            // null.
            followers = new ArrayList<>();
            notifyDataSetChanged();
    }

    @Override
    public final int getAdapterItemCount() {
        return followers != null ? followers.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder holder_ = (BaseViewHolder) holder;
        // Holders of any other type are left unbound.
        if (holder instanceof FollowBaseFragment.FollowerViewHolder) {
            FollowBaseFragment.FollowerViewHolder type = (FollowBaseFragment.FollowerViewHolder) holder_;
            EHFeedUser person = followers.get(position);
            type.user = person;

            Picasso.get().cancelRequest(type.avatarView);
            // The placeholder is set first so a recycled view never keeps the previous user's
            // picture.
            type.avatarView.setImageResource(R.drawable.avatar_icon);
            // A remote image is requested only when the user has one. Otherwise the placeholder
            // stays.
            if(person.hasProfileImage()) {
                RequestCreator creator = Picasso.get().load(person.getProfileImageUrl());
                creator.noFade();
                creator.centerCrop();
                creator.placeholder(R.drawable.avatar_icon);
                creator.error(R.drawable.avatar_icon);
                creator.into(type.avatarView, null);
            }

            type.fullNameView.setText(person.fullName());
            type.cityCountryView.setText(person.getCityCountry());

            type.bindStatus(person.getEnumFollowingState());
        }
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder title = (HeaderViewHolder) holder;
        // A headerType of 0 means no header text is shown.
        String activity = headerType != 0 ? title.binder.getString(headerType) : "";
        title.headerText.setText(activity);
    }

    @Override
    public final long getItemId(int position) {
        // Returns -1 when the list holds a null entry at this position, and for the rows past
        // the users (the load-more row the base adapter adds).
        EHFeedUser item = position < getAdapterItemCount() ? followers.get(position) : null;
        return item != null ? item.getId() : -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The base adapter calls this for user rows; it makes the header and load-more rows itself.
        View view = ViewInflater.inflate(parent, R.layout.fragments_followers_follower, parent, false);
        return new FollowBaseFragment.FollowerViewHolder(view);
    }

    @Override
    public final long generateHeaderId(int position) {
        return 0;
    }

    public final void s() {
    }

    public final void t() {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.fragment_follow_base_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Holder for the custom header and load-more views the base adapter hands in; those rows show
     * no user and are not bound.
     */
    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new BaseViewHolder(view);
    }
}
