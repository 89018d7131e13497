/*
 * Shows a dog's details and lets the user delete a dog that has no owner. The dog travels as JSON
 * in the fragment arguments; createPresenter parses it and builds the presenter, which then drives
 * the view through showLoading and showOwner, both of which refresh the buttons. A delete tap
 * opens a confirmation dialog that targets this fragment with request code 0, and an OK result
 * reaches onActivityResult, which sends the delete request with a DogDeleteCallback kept on the
 * presenter.
 */
package com.application.hunting.team.members;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import api.DeleteDogRequest;
import api.callback.EasyhuntRepository;

import butterknife.BindView;
import butterknife.OnClick;

import com.application.hunting.R;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.ui.IconTitleDetailsFragment;
import com.application.hunting.ui.MenuFormHeaderFragment;
import com.google.gson.Gson;

import app.mvp.BasePresenter;

import app.map.util.MapHost;

import app.team.ui.BitmapDrawableConverter;
import app.team.ui.DogDeleteCallback;
import app.team.ui.DogDetailsMenuClickListener;
import app.team.ui.DogDetailsView;

public class DogDetailsFragment extends IconTitleDetailsFragment implements DogDetailsView {
    public static final String TAG = DogDetailsFragment.class.getName();

    public DogDetailsPresenter presenter;

    @BindView(R.id.delete_button)
    public Button deleteButton;
    @BindView(R.id.header_layout)
    public LinearLayout navBar;

    public DogDetailsFragment() {
        super();
        itemCache = BitmapDrawableConverter.INSTANCE;
    }

    /**
     * The dog is stored with Gson under "DOG_ARG" so it is kept with the fragment arguments;
     * getDogArgument reads the same key back.
     */
    public static DogDetailsFragment newInstance(EHDog dog) {
        DogDetailsFragment fragment = new DogDetailsFragment();
        Bundle args = new Bundle();
        args.putString("DOG_ARG", new Gson().toJson(dog));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delete is visible only for a dog without an owner and enabled only while logged in; this
     * reads presenter, so it must not run before createPresenter has set it.
     */
    public final void updateButtons() {
        boolean noOwner = !presenter.dog.hasOwner();
        deleteButton.setVisibility(noOwner ? View.VISIBLE : View.GONE);
        deleteButton.setEnabled(presenter.isLoggedIn());
        updateEditAction();
    }

    /**
     * The header's edit action works only while logged in, like the delete button.
     */
    @Override
    public final void updateEditAction() {
        MenuFormHeaderFragment f = (MenuFormHeaderFragment) getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
        if (f != null) {
            f.setActionEnabled(presenter.isLoggedIn());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header bar and its menu listener are set up only inside a MapHost activity;
        // elsewhere navBar keeps the visibility from the layout.
        if (getActivity() instanceof MapHost) {
            navBar.setVisibility(View.VISIBLE);
            MenuFormHeaderFragment f = (MenuFormHeaderFragment) getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
            if (f != null) {
                f.actionListener = new DogDetailsMenuClickListener(this);
            }
        }
    }

    @OnClick(value = {
            R.id.delete_button
    })
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.delete_button:
                // Going through the presenter's view means nothing is shown once the view has been
                // detached.
                if (presenter.isViewAttached()) {
                    ((DogDetailsView) presenter.view).confirmDelete();
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK deletes, and 0 is the code confirmDelete gives the
        // dialog; any other result sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // A pending delete callback is cancelled before being replaced, so only the latest
                // request reports back to the presenter.
                if (presenter.ownerRequest != null) presenter.ownerRequest.cancel();
                presenter.ownerRequest = new DogDeleteCallback(presenter);
                presenter.onShowLoading();

                EasyhuntRepository repository = presenter.apiService;
                Long dogId = presenter.dog.getId();
                String deviceId = presenter.dog.getDeviceId();
                DeleteDogRequest request = new DeleteDogRequest(repository, presenter.ownerRequest, deviceId);
                repository.api.deleteDog(dogId, request);
            }
        }
    }

    @Override
    public final DogDetailsPresenter createPresenter() {
        // Creating the presenter here gives updateButtons the dog and login state it reads, so the
        // buttons are correct as soon as the presenter exists.
        presenter = new DogDetailsPresenter(getDogArgument(), getActivity());
        updateButtons();
        return presenter;
    }

    @Override
    public final void confirmDelete() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // The fixed tag lets an already added dialog be found and reused instead of adding a
            // duplicate.
            String tag = SimpleDialog.TAG + ":DeleteDog";
            SimpleDialog deleteAlert = (SimpleDialog) fm.findFragmentByTag(tag);
            if (deleteAlert == null) {
                deleteAlert = SimpleDialog.newInstanceWithXlPadding(getString(R.string.alert_delete_dog_title),
                        getString(R.string.alert_delete_dog_message),
                        null
                );
                deleteAlert.setPositiveButtonDisabledOffline();

                // Request code 0 ties the dialog's result to the deletion branch in
                // onActivityResult.
                deleteAlert.setTargetFragment(this, 0);
            }
            deleteAlert.show(fm, tag);
        }
    }

    public final EHDog getDogArgument() {
        EHDog result = null;
        Bundle args = getArguments();
        // Missing arguments, a missing key or JSON that Gson cannot parse all give null, because
        // parse exceptions are swallowed.
        String json = args != null ? args.getString("DOG_ARG", null) : null;
        if (json != null) {
            try {
                Gson gson = new Gson();
                result = gson.fromJson(json, EHDog.class);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Loading and owner updates both just re-evaluate the buttons from the presenter's current dog
     * and login state.
     */
    @Override
    public final void showLoading() {
        updateButtons();
    }

    @Override
    public final void showOwner() {
        updateButtons();
    }

}
