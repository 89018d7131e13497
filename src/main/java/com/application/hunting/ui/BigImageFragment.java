/*
 * A full-size image viewer. newInstance stores the URL and title as arguments, onCreate reads them
 * into fields, and onViewCreated binds the views, titles the header fragment with the translated
 * title and loads the URL with Picasso. The header's back listener is a BigImageMenuListener for
 * this fragment, and onBackRequested passes back requests to closeListener.
 */
package com.application.hunting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import app.ui.common.BigImageMenuListener;

/**
 * Shows a single image in a large view.
 */
public class BigImageFragment extends BaseFragment implements FragmentUtils.BackRequestListener {
  public static final String TAG = BigImageFragment.class.getName();

  @BindView(R.id.big_image_view)
  public ImageView imageView;
  /**
   * Filled from the arguments in onCreate; it stays null if the fragment has no arguments.
   */
  public String imageUrl;
  public String imageTitle;

  /**
   * Optional; notifyClosed does nothing while it is null.
   */
  public MenuFormHeaderFragment.BackListener closeListener;

  public Unbinder unbinder;


  /**
   * Fragments are re-created through this no-argument constructor, which is why the URL and title
   * travel in arguments rather than constructor parameters.
   */
  public BigImageFragment() {
    // Required empty public constructor
  }

  public static BigImageFragment newInstance(String imageUrl, String imageTitle) {
    // A null or empty URL is rejected here, so a fragment built through newInstance has a URL to
    // load.
    if (TextUtils.isEmpty(imageUrl)) {
      throw new IllegalArgumentException("Argument 'imageUrl' cannot be empty");
    }

    BigImageFragment fragment = new BigImageFragment();
    Bundle args = new Bundle();
    args.putString("ARG_IMAGE_URL", imageUrl);
    // These keys must match those read back in onCreate.
    args.putString("ARG_IMAGE_TITLE", imageTitle);

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_big_image, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    unbinder = ButterKnife.bind(this, view);

    // The header is a child fragment from the layout. If it is absent, the image still loads, just
    // without a title.
    MenuFormHeaderFragment f = (MenuFormHeaderFragment) getChildFragmentManager().findFragmentById(R.id.header_fragment);
    if (f != null) {
      f.setTitle(resourceProvider.translate(imageTitle));
      f.backListener = new BigImageMenuListener(this);
    }

    RequestCreator request = Picasso.get().load(imageUrl);

    // noFade shows the image as soon as it is ready, without Picasso's fade-in.
    request.noFade();
    // centerInside needs a target size, which fit() takes from the laid-out view; it cannot follow
    // centerCrop.
    request.fit();
    request.centerInside();

    // With a null callback, load success or failure is not reported back to the fragment.
    request.into(imageView, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = this.getArguments();
    if (args != null) {
      imageUrl = args.getString("ARG_IMAGE_URL");
      imageTitle = getArguments().getString("ARG_IMAGE_TITLE");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding here clears the image field and the root click listener once the view is gone,
    // while the fragment itself may live on.
    unbinder.unbind();
  }

  @Override
  public void onBackRequested() {
    notifyClosed();
  }

  @OnClick
  public void onButtonClick(View view) {
  }

  public void notifyClosed() {
    if (closeListener != null) {
      closeListener.onBack();
    }
  }
}
