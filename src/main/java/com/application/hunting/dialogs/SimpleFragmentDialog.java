/*
 * Shows a fragment, made by a serializable builder stored in the arguments, either inside a dialog
 * window or embedded as a regular screen. newInstance puts the title, a cancel-only button and the
 * builder into the arguments bundle; onCreateDialog in dialog mode, or onCreateView when
 * getShowsDialog is false, then calls addInnerFragment to place the fragment in fragment_container
 * through the child fragment manager. While resumed, the instance is registered on the app event
 * bus and dismisses itself when an event is an instance of the class stored under
 * CLOSE_DIALOG_EVENT_ARG.
 */
package com.application.hunting.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.EHCommonActivity;

import java.io.Serializable;

import di.AppComponent;
import di.ServiceLocator;

/**
 * Dialog hosting a fragment created by a {@link FragmentBuilder}.
 */
public class SimpleFragmentDialog extends SimpleDialog {
	public static final String TAG = SimpleFragmentDialog.class.getName();

	/**
	 * The builder goes into the arguments Bundle rather than a field, so a dialog the framework
	 * recreates can still build its inner fragment.
	 */
	public static SimpleFragmentDialog newInstance(final FragmentBuilder fragmentBuilder,
        final String title) {
		int initState = EasyhuntApp.initState;
		final String negativeButtonText = ((AppComponent) ServiceLocator.getComponent()).getContext()
                .getString(R.string.cancel_button);
		final SimpleFragmentDialog fragment = new SimpleFragmentDialog();
		final Bundle args = createArguments(title, null, "",
                negativeButtonText, -1);
		// This key must match the one read back in addInnerFragment.
		args.putSerializable("FRAGMENT_BUILDER_ARG", fragmentBuilder);
		fragment.setArguments(args);
		fragment.setCallbacks(null);
		return fragment;
	}

	/**
	 * Implementations and everything they hold must be serializable because they travel inside the
	 * arguments Bundle; returning null from createFragment leaves the container empty.
	 */
	public interface FragmentBuilder extends Serializable {
		public Fragment createFragment();
	}

	@Override
	public final void onPause() {
		// This unregister is paired with the registration in onResume. Drop either one and the bus keeps
		// delivering events to this instance.
		super.onPause();
		int initState = EasyhuntApp.initState;
		((AppComponent) ServiceLocator.getComponent()).getEventBus().unregister(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		int initState = EasyhuntApp.initState;
		((AppComponent) ServiceLocator.getComponent()).getEventBus().register(this);
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.dialog_simple_fragment;
	}

	@Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // Keeps the window from resizing or panning when the soft keyboard opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                // allow the dialog window to take focus and show the keyboard
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// In embedded mode there is no dialog window, so the layout is inflated and the inner
		// fragment added here; in dialog mode the same happens through onCreateDialog.
		if (!getShowsDialog()) {
            if (getActivity() instanceof EHCommonActivity) {
                final EHCommonActivity activity = (EHCommonActivity) getActivity();
                activity.toggleActionBar(true);
            }
            setActionBarTitle(getArguments() == null ? null : getArguments().getString("TITLE"));

            view = getActivity().getLayoutInflater().inflate(R.layout.dialog_simple_fragment, null);
            addInnerFragment();
		}

		super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        addInnerFragment();
        return dialog;
	}

	public final void addInnerFragment() {
        final View v = view;
		if (v != null) {
            final ViewGroup fragmentContainer = (ViewGroup) v.findViewById(R.id.fragment_container);
			final FragmentManager fm = getChildFragmentManager();
			// Skips creation when a fragment with this tag already exists, so a restored child
			// fragment is kept instead of being replaced by a new one.
			if (fm.findFragmentByTag("FRAGMENT_INSIDE_DIALOG_TAG") == null) {
				final Bundle args = getArguments();
                final Serializable builderArg = args == null ? null :
                        args.getSerializable("FRAGMENT_BUILDER_ARG");
                // A missing or non-builder argument gives null, and then no transaction is
                // started.
                final Fragment fragment = builderArg instanceof FragmentBuilder ?
                        ((FragmentBuilder) builderArg).createFragment() : null;
                if (fragmentContainer != null && fragment != null) {
                    final FragmentTransaction transaction = fm.beginTransaction();
					transaction.replace(R.id.fragment_container, fragment,
                            "FRAGMENT_INSIDE_DIALOG_TAG");
					transaction.commit();
				}
			}
		}
	}

    /**
     * The bus calls this for every posted event while registered; it dismisses only when
     * CLOSE_DIALOG_EVENT_ARG names a class and the event is an instance of it, so a null entry
     * never closes the dialog.
     */
    public void onEventMainThread(final Object event) {
	    final Bundle args = getSafeArguments();
        final Class<?> dummyEvent = (Class<?>) args.getSerializable("CLOSE_DIALOG_EVENT_ARG");
        if (dummyEvent != null && dummyEvent.isInstance(event)) {
            dismiss();
        }
    }
}
