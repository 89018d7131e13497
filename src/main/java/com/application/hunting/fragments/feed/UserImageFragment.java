/*
 * Reads a name and an image URL from the arguments in onCreate. onViewCreated binds the image
 * view, updates the bars if visible and loads the URL with Picasso, using the avatar icon when the
 * URL is null, empty or fails to load. The binding made in onViewCreated is released in
 * onDestroyView.
 */
package com.application.hunting.fragments.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * A fragment showing a user's profile image, titled with the user's full name
 */
public class UserImageFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.user_image_view)
    public ImageView userImageView;
    public Unbinder unbinder;

    public String userFullName;
    public String userImageUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, so the title is null and the avatar icon is
        // shown.
        if (getArguments() != null) {
            userFullName = getArguments().getString("ARG_USER_FULL_NAME");
            userImageUrl = getArguments().getString("ARG_USER_IMAGE_URL");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_image, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The bars change only while visible, and setUserVisibleHint repeats this when the
        // fragment becomes visible after its view exists.
        if (getUserVisibleHint()) {
            setBottomBarVisible(true);
            setActionBarTitle(userFullName);
        }
        // TextUtils.isEmpty covers both null and empty, so a missing URL argument goes straight to
        // the avatar icon.
        if (!TextUtils.isEmpty(userImageUrl)) {
            RequestCreator requestCreator = Picasso.get().load(userImageUrl);
            // request options are set directly on the creator
            requestCreator.noFade();
            requestCreator.centerInside();
            // Load failures show the same avatar icon as the no-URL branch.
            requestCreator.error(R.drawable.avatar_icon);
            // No callback is passed, so the outcome of the load is not observed here.
            requestCreator.into(userImageView, null);
        } else {
            userImageView.setImageResource(R.drawable.avatar_icon);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            setBottomBarVisible(true);
            setActionBarTitle(userFullName);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with ButterKnife.bind in onViewCreated, and calling unbind a second time would
        // throw.
        unbinder.unbind();
    }
}
