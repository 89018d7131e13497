/*
 * Hosts a navigation menu whose menu resource, header layout and header text come from XML
 * attributes. onInflate copies these into the fragment arguments, and onViewCreated reads them
 * back to fill the NavigationView and the header container. Form fragments are shown inside it on
 * the child back stack with a slide animation and are found again by a fixed tag.
 */
package com.application.hunting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.google.android.material.navigation.NavigationView;


public class ActiveMenuFragment extends Fragment {

  @BindView(R.id.nav_view)
  public NavigationView navigationView;

  @BindView(R.id.menu_header_container)
  public ViewGroup menuHeaderContainer;

  @BindView(R.id.menu_progress_bar)
  public View progressBar;

  public Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_active_menu, container, false);
  }

  @Override
  public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    super.onInflate(context, attrs, savedInstanceState);
    TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ActiveMenuFragment, 0, 0);
    // Styleable indices are used as they stand: 2 for the menu, 1 for the header layout and 0 for
    // the header text. A resource id of 0 means the attribute was not set.
    int menuResId = attributes.getResourceId(2, 0);
    int headerViewResId = attributes.getResourceId(1, 0);
    String headerText = attributes.getString(0);
    // recycle must come after every read, because the TypedArray cannot be used once it is
    // recycled.
    attributes.recycle();
    Bundle args = new Bundle();
    args.putInt("MENU_RES_ID_ARG", menuResId);
    args.putInt("HEADER_VIEW_RES_ID_ARG", headerViewResId);
    args.putString("HEADER_TEXT_ARG", headerText);
    setArguments(args);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Binding comes first so that navigationView and menuHeaderContainer are set before the
    // arguments are applied.
    unbinder = ButterKnife.bind(this, view);

    Bundle args = this.getArguments();
    if (args != null) {
      int menuResId = args.getInt("MENU_RES_ID_ARG", 0);
      int headerViewResId = args.getInt("HEADER_VIEW_RES_ID_ARG", 0);
      String headerText = args.getString("HEADER_TEXT_ARG", null);
      
      // A zero id means no menu was given, so no menu is inflated.
      if (menuResId != 0) {
        navigationView.inflateMenu(menuResId);
      }
      if (headerViewResId != 0) {
        // The header is inflated without a parent and then added, so it replaces whatever the
        // container held before.
        View headerView = getActivity().getLayoutInflater().inflate(headerViewResId, null);
        if (headerView != null) {
          menuHeaderContainer.removeAllViews();
          menuHeaderContainer.addView(headerView);
        }
      }
      if (!TextUtils.isEmpty(headerText)) {
        // The title view is looked up after the header is swapped in, so the text goes onto the
        // new header. If there is no such view, or it is not a TextView, the text is dropped.
        View headerTextView = menuHeaderContainer.findViewById(R.id.title_text_view);
        if (headerTextView instanceof TextView) {
          ((TextView) headerTextView).setText(headerText);
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  @OnClick
  public void onButtonClick(View view) {
  }

  /**
   * Replaces the container's content and records the change on the back stack, so back navigation
   * or popFormFragment restores the previous content. The fixed tag lets getFormFragment find the
   * form.
   */
  public void showFormFragment(Fragment fragment) {
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();

    //animation for showing fragment (right->left)
    transaction.setCustomAnimations(R.anim.menu_form_slide_in_right, R.anim.menu_form_slide_out_left,
        R.anim.menu_form_slide_in_left, R.anim.menu_form_slide_out_right);
    transaction.replace(R.id.menu_form_fragment_container, fragment, "FORM_FRAGMENT_TAG");
    transaction.addToBackStack(null);
    transaction.commit();
  }

  public void popFormFragment() {
    if (getFormFragment() != null) {
      // Pops synchronously, so hasFormFragment already reflects the pop when this returns.
      getChildFragmentManager().popBackStackImmediate();
    }
  }

  /**
   * Returns null whenever the child back stack is empty, even if a fragment with the tag could be
   * found.
   */
  public Fragment getFormFragment() {
    FragmentManager fm = getChildFragmentManager();
    return fm.getBackStackEntryCount() > 0 ? fm.findFragmentByTag("FORM_FRAGMENT_TAG") : null;
  }

  public boolean hasFormFragment() {
    return getFormFragment() != null;
  }
}
