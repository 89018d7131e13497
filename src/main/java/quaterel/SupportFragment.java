/*
 * Support screen that inflates fragment_support and wires its contact button to
 * ContactSupportClickListener. newInstance sets SHOW_HEADER_ARG to false, and onViewCreated
 * applies that flag to the child header fragment.
 */
package quaterel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.map.BaseFragment;

import com.application.hunting.R;

import app.ui.FragmentTransactions;

public class SupportFragment extends BaseFragment {
  public static final int DEFAULT_INDEX = 0;

  public static SupportFragment newInstance() {
    final var supportFragment = new SupportFragment();
    final var bundle = new Bundle();
    bundle.putBoolean("SHOW_HEADER_ARG", false);
    supportFragment.setArguments(bundle);
    return supportFragment;
  }

  @Override public final void onViewCreated(final View view, final Bundle bundle) {
    super.onViewCreated(view, bundle);
    final var arguments = this.getArguments();
    final var childFragmentManager = this.getChildFragmentManager();
    final var view2 = childFragmentManager.findFragmentById(R.id.form_header_fragment);

    // The header is shown or hidden only when arguments exist and the child header is found. A
    // missing flag defaults to true.
    if (arguments != null && view2 != null) {
      final var childFragmentManager2 = this.getChildFragmentManager();
      final var boolean1 = this.requireArguments().getBoolean("SHOW_HEADER_ARG", true);
      FragmentTransactions.showHideFragment(childFragmentManager2, view2, boolean1);
    }

    ((Button) getView().findViewById(R.id.connect_support_button)).setOnClickListener(
        new ContactSupportClickListener(this));
  }

  @Override public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
      final Bundle bundle) {
    // Inflated without attaching to viewGroup. The fragment framework adds the returned view
    // itself.
    return layoutInflater.inflate(R.layout.fragment_support, viewGroup, false);
  }
}
