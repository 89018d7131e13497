/*
 * Screen that shows a Garmin handheld for adding or deleting and lists its collars, acting as the
 * view for the details presenter. A new instance carries a JSON deep copy of the device in its
 * arguments. onCreateView builds the view binding. onViewCreated creates and attaches the
 * presenter once, sets up the header and the collar list, and then asks the presenter to load
 * data. Deletion goes through a confirmation dialog that reports back through onActivityResult.
 * The keyboard scroller is registered and unregistered as the fragment resumes, pauses or changes
 * visibility, and onDestroyView releases the binding and any pending collar update.
 */
package app.garmin;

import com.google.gson.Gson;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalvotor.ui.ZalvoTorListAdapter;
import app.events2.EventPoster;
import app.helpers.KeyboardUtils;
import app.helpers.ViewHelper;
import app.hunting.query.CallbackAdapter;
import app.map.BaseFragment;
import app.spinner.TypefaceSpinnerAdapter;
import app.ui.KeyboardAwareScroller;
import app.ui.binding.GarminHandheldDetailsBinding;

import com.application.hunting.R;
import com.application.hunting.common.ui.views.TextInputLayoutWithImmutableBackground;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.map.etrackers.GarminDeviceDetailsPresenter;
import com.application.hunting.map.etrackers.GarminDeviceType;
import com.application.hunting.map.etrackers.GarminTrackerDetailsFragment;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.network.model.etracks.GarminDevice;
import com.application.hunting.ui.MenuFormHeaderFragment;
import com.application.hunting.ui.TextWithMarkView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GarminDeviceDetailsFragment extends BaseFragment implements GarminDeviceDetailsView, View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the device and onViewCreated reads it back.
     */
    private static final String DEVICE_ARG = "DEVICE_ARG";
    /**
     * Set in onCreateView and set to null in onDestroyView, so the view fields reached through it
     * can only be used between those two calls.
     */
    public GarminHandheldDetailsBinding binding;
    public GarminDeviceDetailsPresenter presenter;
    public KeyboardAwareScroller keyboardScroller;
    /**
     * Holds the types last passed to showDevice and is empty until the first call.
     */
    public List<GarminDeviceType> deviceTypes = Collections.emptyList();
    /**
     * Bound to the looper of the thread that creates the fragment. Its pending work is removed in
     * onDestroyView.
     */
    public final Handler handler4 = new Handler();

    public static GarminDeviceDetailsFragment newInstance(GarminDevice device) {
        final GarminDeviceDetailsFragment fragment = new GarminDeviceDetailsFragment();
        final Bundle bundle = fragment.getArgumentsOrCreate();
        // Store a deep copy made through a JSON round trip
        final Gson json = new Gson();
        // fromJson with the runtime class keeps any GarminDevice subclass. A null device is stored
        // as null, which the screen treats as adding a new handheld: it shows the add title and
        // hides the delete button.
        bundle.putSerializable(DEVICE_ARG, (GarminDevice) (device != null ? json.fromJson(json.toJson(device), device.getClass()) : null));
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned root itself.
        View view = inflater.inflate(R.layout.fragment_garmin_device_details, container, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.delete_button;
        // Each required view is looked up in turn, and missingId is moved ahead of each lookup. On
        // the first null it therefore names that view in the exception at the end.
        Button deleteButton = (Button) ViewBindings.findChildViewById(view, R.id.delete_button);
        if (deleteButton != null) {
            missingId = R.id.device_number_edit_text;
            TextInputEditText deviceNumberEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.device_number_edit_text);
            if (deviceNumberEditText != null) {
                missingId = R.id.device_number_text_input_layout;
                TextInputLayoutWithImmutableBackground deviceNumberTextInputLayout = (TextInputLayoutWithImmutableBackground) ViewBindings.findChildViewById(view,
                        R.id.device_number_text_input_layout);
                if (deviceNumberTextInputLayout != null) {
                    missingId = R.id.device_number_title;
                    // Some views, like this title, are only checked for presence and are not kept
                    // in the binding.
                    if ((TextWithMarkView) ViewBindings.findChildViewById(view, R.id.device_number_title) != null) {
                        missingId = R.id.device_type_group;
                        Group deviceTypeGroup = (Group) ViewBindings.findChildViewById(view, R.id.device_type_group);
                        if (deviceTypeGroup != null) {
                            missingId = R.id.device_type_spinner;
                            Spinner deviceTypeSpinner = (Spinner) ViewBindings.findChildViewById(view, R.id.device_type_spinner);
                            if (deviceTypeSpinner != null) {
                                missingId = R.id.device_type_title;
                                if ((TextWithMarkView) ViewBindings.findChildViewById(view, R.id.device_type_title) != null) {
                                    // The layout root must be a LinearLayout; any other root type
                                    // fails this cast with a ClassCastException rather than the
                                    // missing-view error.
                                    LinearLayout rootLayout = (LinearLayout) view;
                                    missingId = R.id.garmin_collars_recycler_view;
                                    RecyclerView garminCollarsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view,
                                            R.id.garmin_collars_recycler_view);
                                    if (garminCollarsRecyclerView != null) {
                                        missingId = R.id.handheld_connection_container;
                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.handheld_connection_container) != null) {
                                            missingId = R.id.handheld_connection_warning;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.handheld_connection_warning) != null) {
                                                missingId = R.id.handheld_info;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.handheld_info) != null) {
                                                    missingId = R.id.handheld_name_edit_text;
                                                    TextInputEditText handheldNameEditText = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                            R.id.handheld_name_edit_text);
                                                    if (handheldNameEditText != null) {
                                                        missingId = R.id.handheld_name_text_input_layout;
                                                        TextInputLayoutWithImmutableBackground handheldNameTextInputLayout = (TextInputLayoutWithImmutableBackground) ViewBindings.findChildViewById(view,
                                                                R.id.handheld_name_text_input_layout);
                                                        if (handheldNameTextInputLayout != null) {
                                                            missingId = R.id.handheld_name_title;
                                                            if ((TextWithMarkView) ViewBindings.findChildViewById(view, R.id.handheld_name_title) != null) {
                                                                missingId = R.id.keep_connection_open_check_box;
                                                                CheckBox keepConnectionOpenCheckBox = (CheckBox) ViewBindings.findChildViewById(view,
                                                                        R.id.keep_connection_open_check_box);
                                                                if (keepConnectionOpenCheckBox != null) {
                                                                    missingId = R.id.model_text_view;
                                                                    TextView modelTextView = (TextView) ViewBindings.findChildViewById(view, R.id.model_text_view);
                                                                    if (modelTextView != null) {
                                                                        missingId = R.id.model_title;
                                                                        TextWithMarkView modelTitle = (TextWithMarkView) ViewBindings.findChildViewById(view,
                                                                                R.id.model_title);
                                                                        if (modelTitle != null) {
                                                                            missingId = R.id.no_collars_found_text_view;
                                                                            TextView noCollarsFoundTextView = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.no_collars_found_text_view);
                                                                            if (noCollarsFoundTextView != null) {
                                                                                missingId = R.id.scroll_view;
                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view) != null) {
                                                                                    // The binding keeps only the views the fragment uses
                                                                                    // later, and the root becomes the fragment's view.
                                                                                    binding = new GarminHandheldDetailsBinding(rootLayout, deleteButton,
                                                                                            deviceNumberEditText, deviceNumberTextInputLayout,
                                                                                            deviceTypeGroup, deviceTypeSpinner,
                                                                                            garminCollarsRecyclerView, handheldNameEditText,
                                                                                            handheldNameTextInputLayout, keepConnectionOpenCheckBox,
                                                                                            modelTextView, modelTitle, noCollarsFoundTextView);
                                                                                    return rootLayout;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, a layout without model_title
        // throws with that view's resource name in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void showLoading() {
        // Loading state is signalled through an app-wide event, not a local indicator; hideLoading
        // below does the same with a reload event.
        EventPoster.postUpdateEvent();
    }

    @Override
    public void hideLoading() {
        EventPoster.postReloadEvent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter outlives view recreation for as long as the fragment instance lives. Only
        // the first onViewCreated builds it from the arguments and attaches it to the fragment
        // lifecycle.
        if (presenter == null) {
            GarminDevice arg = (GarminDevice) getArgumentsOrCreate().getSerializable(DEVICE_ARG);
            presenter = new GarminDeviceDetailsPresenter(arg);
            presenter.attach(this, getLifecycle());
        }
        FragmentActivity activity = getActivity();
        // A new scroller is made for each view, and onDestroyView detaches it.
        keyboardScroller = new KeyboardAwareScroller(activity);
        MenuFormHeaderFragment header = (MenuFormHeaderFragment) getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
        if (header != null) {
            // The title is the device name for an existing device and the add-handheld text
            // otherwise.
            header.setTitle(presenter != null && presenter.device != null ? presenter.device.getName() : getString(R.string.text_add_garmin_handheld));
            // The action starts disabled; refreshHeader later enables it only while online.
            header.setActionEnabled(false);
            header.actionListener = new CallbackAdapter(this);
        }

        binding.garminCollarsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // An empty adapter gives the list a valid state before data arrives; showDevice replaces
        // it with the device's collars.
        binding.garminCollarsRecyclerView.setAdapter(new ZalvoTorListAdapter<>(Collections.emptyList(), new TrackerSelectionListener(this)));
        // This is called last, after the header, the list and the presenter are all ready.
        presenter.loadData();

    }

    @Override
    public void refreshDeleteButton() {
        // Re-checks connectivity for both the header action and the delete button.
        refreshHeader();
        binding.deleteButton.setEnabled(isOnline());
    }

    /**
     * Enables the header action only while online. It does nothing when the header fragment is
     * absent.
     */
    public void refreshHeader() {
        MenuFormHeaderFragment header = (MenuFormHeaderFragment) getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
        if (header != null) {
            header.setActionEnabled(isOnline());
        }
    }

    @Override
    public void showNumberError(String error) {
        binding.deviceNumberTextInputLayout.setError(error);
    }

    @Override
    public void showNameError(String error) {
        binding.handheldNameTextInputLayout.setError(error);
    }

    @Override
    public void showDevice(List<GarminDeviceType> deviceTypes, GarminDevice device) {
        this.deviceTypes = deviceTypes;
        // A new device gets the default type; an existing device replaces it with its own type
        // below.
        GarminDeviceType deviceType = GarminDevice.getDefaultGarminDeviceType();
        refreshHeader();
        if (device != null) {
            deviceType = device.getGarminDeviceType();
            binding.deviceNumberEditText.setText(Long.toString(device.getDeviceNumber()));
            binding.modelTextView.setText(R.string.text_garmin);
            binding.handheldNameEditText.setText(device.getName());
            binding.keepConnectionOpenCheckBox.setChecked(device.isKeepConnectionOpen());
            final List<ZalvoTor> collars = device.getTrackers();
            // The adapter swap and the empty-state toggle are posted, so they run after the
            // current message. onDestroyView removes them if the view is torn down first, so they
            // never touch a null binding.
            handler4.post(() -> {
                binding.garminCollarsRecyclerView.setAdapter(new ZalvoTorListAdapter<>(collars, new TrackerSelectionListener(this)));
                // With an empty collar list, the no-collars text is shown in place of the list.
                binding.noCollarsFoundTextView.setVisibility(collars.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }
        // The device number can be edited only for a new device; an existing device shows it
        // locked.
        binding.deviceNumberTextInputLayout.setErrorEnabled(device == null);
        binding.deviceNumberEditText.setEnabled(device == null);
        // Limits the number field to 10 characters.
        ViewHelper.setMaxLength(binding.deviceNumberEditText, 10);
        // The model row is hidden in every case, even though its text was set above for an
        // existing device.
        binding.modelTitle.setVisibility(View.GONE);
        binding.modelTextView.setVisibility(View.GONE);
        // indexOf gives -1 when the device's type is missing from the list. The spinner then falls
        // back to the first entry below.
        int deviceTypeIndex = this.deviceTypes.indexOf(deviceType);
        ArrayList<String> deviceTypeLabels = new ArrayList<>();
        for (GarminDeviceType type: this.deviceTypes) {
            deviceTypeLabels.add(type.getTranslation());
        }
        // With no types, the whole type group is hidden and the spinner is left untouched.
        boolean hasTypes = deviceTypeLabels.size() > 0;
        binding.deviceTypeGroup.setVisibility(hasTypes ? View.VISIBLE : View.GONE);
        if (hasTypes) {
            Spinner spinner = binding.deviceTypeSpinner;
            ArrayAdapter<String> adapter = new TypefaceSpinnerAdapter<>(spinner, deviceTypeLabels);
            adapter.setDropDownViewResource(R.layout.spinner_custom_dropdown_item);
            deviceTypeIndex = deviceTypeIndex < 0 ? 0 : deviceTypeIndex;
            spinner.setAdapter(adapter);
            spinner.setSelection(deviceTypeIndex);
            // With a single type the spinner stays disabled, since there is nothing to choose; two
            // or more types enable it.
            spinner.setEnabled(deviceTypeLabels.size() > 1);
        }
        if (device != null) {
            // An existing device never shows the type group, whatever the list held.
            binding.deviceTypeGroup.setVisibility(View.GONE);
        }
        binding.keepConnectionOpenCheckBox.setVisibility(View.GONE);
        // Delete is offered only for an existing device and is enabled only while online.
        binding.deleteButton.setVisibility(device != null ? View.VISIBLE : View.GONE);
        binding.deleteButton.setOnClickListener(this);
        binding.deleteButton.setEnabled(isOnline());
    }

    @Override
    public void onClick(View v) {
        // Only the delete button is handled. The click goes through the presenter, so the
        // confirmation appears only while the view is attached.
        if (v.getId() == R.id.delete_button) {
            if (presenter.isViewAttached()) {
                ((GarminDeviceDetailsView) presenter.view).confirmDelete();
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The request code matches the one set on the confirmation dialog in confirmDelete. Only
        // RESULT_OK with that code starts the deletion.
        if (resultCode == Activity.RESULT_OK && requestCode == 7001) {
            presenter.deleteDevice();
        }
    }

    @Override
    public void confirmDelete() {
        final FragmentManager fm = getParentFragmentManager();
        final String TAG_DELETE_DEVICE = SimpleDialog.TAG + ":DeleteGarminDevice";
        // A dialog already registered under the tag is reused, so a second one is not built on top
        // of it.
        SimpleDialog dialog = (SimpleDialog) fm.findFragmentByTag(TAG_DELETE_DEVICE);
        if (dialog == null) {
            final String title = getString(R.string.dialog_delete_tracker_title);
            // This reads presenter.device, so it needs an existing device, which is also the only
            // case where the delete button is visible.
            final String message = String.format("%s \"%s\"?", resourceProvider.getString(R.string.dialog_delete_tracker_message), presenter.device.getName());
            dialog = SimpleDialog.newInstanceWithXlPadding(title, message, null);
            dialog.setPositiveButtonDisabledOffline();
            // Targets this fragment with the request code that onActivityResult checks.
            dialog.setTargetFragment(this, 7001);
        }
        dialog.show(fm, TAG_DELETE_DEVICE);
    }

    @Override
    public void openTracker(ZalvoTor collar) {
        // Opening a tracker is handed to the app-wide fragment event rather than a local
        // transaction.
        EventPoster.postFragmentEvent(GarminTrackerDetailsFragment.newInstance(collar));
    }

    @Override
    public void showSnackbar(String message, boolean error) {
        // Hides the keyboard first so the snackbar does not appear beneath it.
        KeyboardUtils.hideKeyboard(getActivity());
        super.showSnackbar(message, error);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is active only between onResume and onPause; setUserVisibleHint below also
        // toggles it.
        keyboardScroller.unregisterListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardScroller.registerListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any posted collar update, so it cannot run after the binding is set to null
        // below.
        handler4.removeCallbacksAndMessages(null);
        keyboardScroller.detach();
        // Releasing the binding stops the fragment from holding on to the destroyed view
        // hierarchy.
        binding = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The scroller is null until the first onViewCreated, so visibility changes before that
        // are ignored.
        if (keyboardScroller != null) {
            if (isVisibleToUser) keyboardScroller.registerListener();
            else keyboardScroller.unregisterListener();
        }
    }
}
