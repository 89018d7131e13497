/*
 * Shows the signed-in user's profile in editable fields and sends edits, a new email address and a
 * new profile photo to the server. The fragment binds its views in onViewCreated, then creates an
 * EditCurrentUserPresenter and starts it, which requests the user and the country list; the
 * results come back through the EditUserView methods. Saving reads the fields into the reused
 * userInfo object via getImageSelector and calls the API through the presenter's service. Each
 * request first cancels the presenter's previous callback of the same kind before replacing it.
 * Controls that need the network are enabled or disabled from isOnline.
 */
package com.application.hunting.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import api.callback.EasyhuntRepository;
import api.callback.EasyhuntRepository.CancelableCallback;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.EHSpinnerWithSearchingDialog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.dialogs.SimpleEnterTextDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui.common.CancelClickListener;
import app.ui.common.ChangeEmailClickListener;
import app.ui.common.CountrySelectionListener;
import app.ui.common.DismissClickListener;
import app.ui.common.EditUserView;
import app.ui.common.EmailUpdateCallback;
import app.ui.common.PhotoMenuItemListener;
import app.ui.common.ProfileSaveCallback;
import app.ui.common.ProfileUpdateCallback;

import app.feed.holder.FeedPlaceholderE;
import events.UserUpdatedEvent;

import feed.Country2;

import app.helpers.ToolbarMenuUtils;

import resources.ResourceProvider;

import media.LocationProvider;

import app.helpers.RoundIconTransformation;

import java.io.File;

/*
 * Fragment to modify user data
 * */
public class EditCurrentUserFragment extends BaseFragment implements EditUserView {

    /**
     * Fully qualified class name exposed as an identifier for this fragment.
     */
    public static final String TAG = EditCurrentUserFragment.class.getName();

    //region fields
    @BindView(R.id.profile_image_button)
    public ImageButton photoImageButton;

    /**
     * Holds first and last name in one field; getImageSelector splits it at the last space.
     */
    @BindView(R.id.fullname_text_view)
    public EditText fullnameEditText;

    @BindView(R.id.email_text_view)
    public TextView emailLabel;

    /**
     * Shows the current email; tapping it starts the change-email flow, and it is enabled only
     * while online.
     */
    @BindView(R.id.email_value_button)
    public Button emailButton;

    @BindView(R.id.number_value_text)
    public EditText phoneEditText;

    @BindView(R.id.address_value_text)
    public EditText addressEditText;

    @BindView(R.id.postal_value_text)
    public EditText postalEditText;

    @BindView(R.id.city_value_text)
    public EditText cityEditText;

    /**
     * Holds the country by display name; getImageSelector maps it back to an ISO code through
     * presenter.countries.
     */
    @BindView(R.id.country_value_text)
    public EditText countryEditText;

    @BindView(R.id.description_text_view)
    public TextView descriptionTextView;

    @BindView(R.id.description_value_text)
    public EditText descriptionEditText;

    /**
     * Created and started in onViewCreated, so it is null before the view exists; the click, save
     * and activity-result handlers all go through it.
     */
    public EditCurrentUserPresenter presenter;

    /**
     * Built in onViewCreated with the photo size limits from resources; uploadProfileImage reads
     * the image URI it holds.
     */
    public LocationProvider imageHelper;
    /**
     * Returned by ButterKnife.bind; unbinding it in onDestroyView nulls the bound view fields and
     * removes their click listeners.
     */
    public Unbinder unbinder;
    /**
     * Shared ResourceProvider instance used for the labels and by resolveString.
     */
    public ResourceProvider strings = ResourceProvider.getInstance();

    //endregion

    // variable for caching data in the edit field in order to save it.
    public HunterProfile userInfo = new HunterProfile();

    // Options menu holding the save action.
    public Menu menu;

    /**
     * Inflates without attaching to the container; the views are bound later in onViewCreated.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_current_user, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because every line below and every EditUserView callback touches the
        // bound views.
        unbinder = ButterKnife.bind(this, view);

        // Labels get a trailing colon; the description label also carries the maximum-length hint.
        emailLabel.setText(strings.getString(R.string.email) + ":");
        descriptionTextView
                .setText(strings.getString(R.string.about_user) + " " + strings.getString(R.string.about_user_max_characters) + ":");

        // A new presenter is made for each view; attach ties it to this fragment's lifecycle
        // before onStart begins loading the user and countries.
        presenter = new EditCurrentUserPresenter();
        presenter.attach(this, getLifecycle());

        presenter.onStart();

        // Width and height limits for profile photos come from integer resources and are handed to
        // the image helper.
        int maxWidth = getResources().getInteger(R.integer.user_photo_width);
        int maxHeight = getResources().getInteger(R.integer.user_photo_height);
        this.imageHelper = new LocationProvider(maxWidth, maxHeight);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // presenter.onDestroy does nothing; after unbind the bound view fields are null.
        presenter.onDestroy();
        unbinder.unbind();
    }

    /* *****************************
     * Implements EditUserView
    /* *****************************/

    @Override
    public final void hideLoading() {
        // menu is set only once onCreateOptionsMenu has run, so the save item is refreshed only
        // after the menu exists, enabled when online.
        if (menu != null) {
            ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(),
                    R.id.action_save, true, this.isOnline());
        }
        // Changing the email needs the server, so the button follows the connection state.
        emailButton.setEnabled(this.isOnline());
    }

    /**
     * Fills every field from the loaded user, overwriting whatever was typed but not yet saved.
     */
    @Override
    public final void showUpdatedUser(EHFeedUser user) {
        // With an image URL, Picasso loads it, rounds it and falls back to the avatar on error;
        // without one, the avatar is shown directly.
        if (user.hasProfileImage()) {
            String profileImageUrl = user.getProfileImageUrl();
            RequestCreator requestCreator = Picasso.get().load(profileImageUrl);
            requestCreator.transform(new RoundIconTransformation());
            requestCreator.error(R.drawable.avatar_icon);

            // load picture using Picasso
            requestCreator.into(photoImageButton, null);
        } else {
            photoImageButton.setImageResource(R.drawable.avatar_icon);
        }
        // The whole name goes into one field, which getImageSelector later splits.
        fullnameEditText.setText(user.fullName());

        emailButton.setText(user.getEmail());

        phoneEditText.setText(user.getMobile());
        addressEditText.setText(user.getAddress());
        postalEditText.setText(user.getZip());
        cityEditText.setText(user.getCity());
        countryEditText.setText(user.getCountry());
        descriptionEditText.setText(user.getHunterDescription());

        emailButton.setEnabled(this.isOnline());
    }

    @Override
    public final void showEmailChanged() {
        // Posts a placeholder event and a user-updated event on the app event bus for any
        // subscribers to react to.
        EasyhuntApp.eventBus.post(new FeedPlaceholderE());
        EasyhuntApp.eventBus.post(new UserUpdatedEvent());
    }

    @Override
    public final void showSuccess() {
        // Cancelable dialog reporting the email change; translateDialog runs after show, on the
        // displayed dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.infobox_email_was_changed_title));
        builder.setMessage(resourceProvider.getString(R.string.infobox_email_was_changed_message));
        builder.setPositiveButton(getString(R.string.ok_button),
                new CancelClickListener());
        Dialog dialog = builder.create();
        dialog.show();
        resourceProvider.translateDialog(dialog);
    }

    /**
     * Copies the edit fields into the reused userInfo and returns it as the save request body.
     * Because the same object is reused, anything not set on this call keeps its earlier value: an
     * empty or unmatched country leaves the ISO code as it was, and a one-word name leaves the
     * last name unchanged.
     */
    @Override
    public final HunterProfile getImageSelector() {
        if (!TextUtils.isEmpty(countryEditText.getText().toString())) {
            EditCurrentUserPresenter presenter1 = this.presenter;
            String countryName = this.countryEditText.getText().toString();
            Country2 country = null;
            // Linear search for the first country whose name equals the field text exactly, case
            // included; no match leaves country null.
            for (Country2 it : presenter1.countries) {
                if (it.name.equals(countryName)) {
                    country = it;
                    break;
                }
            }
            if (country != null) {
                this.userInfo.getAddress().getCountry().setIsoCode(country.isoCode);
            }
        }

        userInfo.getAddress().setCity(cityEditText.getText().toString());
        userInfo.getAddress().setAddress(addressEditText.getText().toString());
        userInfo.getAddress().setZip(postalEditText.getText().toString());

        userInfo.setHunterDescription(descriptionEditText.getText().toString());
        userInfo.setMobile(phoneEditText.getText().toString());

        String fullName = fullnameEditText.getText().toString();
        // A name with no inner space becomes the first name as typed, so "Anna " is stored with
        // its space. Otherwise the text splits at the last space: "Anna Maria Berg" gives first
        // name "Anna Maria" and last name "Berg".
        if (!fullName.trim().contains(" ")) {
            userInfo.setFirstName(fullName);
        } else {
            userInfo.setFirstName(fullName.substring(0, fullName.lastIndexOf(' ')));
            userInfo.setLastName(fullName.substring(fullName.lastIndexOf(" ") + 1));
        }

        return userInfo;
    }

    /**
     * Single dispatcher for every clickable view wired by EditCurrentUserFragment_ViewBinding,
     * chosen by view id; an id not listed falls through with no action.
     */
    @OnClick
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.email_value_button:
                // The email change starts only after confirmation: OK hands off to
                // ChangeEmailClickListener, Cancel to DismissClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setTitle(getString(R.string.infobox_change_email_title));
                builder.setMessage(resourceProvider.getString(R.string.infobox_change_email_message));
                builder.setPositiveButton(getString(R.string.ok_button),
                        new ChangeEmailClickListener(this));
                builder.setNegativeButton(getString(R.string.cancel_button),
                        new DismissClickListener());

                Dialog dialog = builder.create();
                dialog.show();
                resourceProvider.translateDialog(dialog);
                break;
            case R.id.profile_image_button:
            // The photo and the camera icon open the same popup.
            case R.id.camera_image_button:
                showPhotoMenu();
                break;
            case R.id.usage_info_image_button:
                // Reuses a dialog already registered under the tag, so a new one is built only
                // when the manager has none.
                FragmentManager fm = getParentFragmentManager();
                // Tag derived from SimpleDialog.TAG and a fixed suffix, shared by the lookup and
                // the show call below.
                String dialogTag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, "_UsageInfoDialog");
                DialogFragment dialog1 = (SimpleDialog) fm.findFragmentByTag(dialogTag);
                if (dialog1 == null) {
                    String title = getString(R.string.profile_data_usage_info_title);
                    // Info texts joined with a space inside a topic and a blank line between
                    // topics.
                    String spanned = resolveString(R.string.profile_picture_info_message_1)
                            + " " + resolveString(R.string.profile_picture_info_message_2)
                            + "\n\n" + resolveString(R.string.email_info_message_1)
                            + " " + resolveString(R.string.email_info_message_2)
                            + "\n\n" + resolveString(R.string.primary_phone_number_info_message)
                            + "\n\n" + resolveString(R.string.address_info_message)
                            + "\n\n" + resolveString(R.string.cit_info_message)
                            + "\n\n" + resolveString(R.string.country_info_message)
                            + "\n\n" + resolveString(R.string.about_me_info_message_1)
                            + " " + resolveString(R.string.about_me_info_message_2);
                    dialog1 = SimpleDialog.newInstanceWithoutMargin(title, spanned, getString(R.string.ok_button)
                            , "", null);

                }
                // Shown on the parent fragment manager under the same tag that the lookup uses.
                dialog1.show(fm, dialogTag);
                break;
            case R.id.country_button:
                // The picker gets the presenter's country list as it stands at the moment of the
                // click and reports the choice to CountrySelectionListener.
                EHSpinnerWithSearchingDialog spinnerDialog =
                        new EHSpinnerWithSearchingDialog(
                                EHSpinnerWithSearchingDialog.SpinnerType.COUNTRY,
                                presenter.countries,
                                new CountrySelectionListener(this));
                // Shown on the activity's fragment manager, unlike the info dialog above.
                spinnerDialog.show(getActivity().getSupportFragmentManager(), EHSpinnerWithSearchingDialog.TAG);
                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the options-menu callbacks below would not run for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Refreshes the save item each time the menu is prepared, so its enabled state tracks
        // isOnline.
        ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(),
                R.id.action_save, true, this.isOnline());
    }

    /* *****************************
     * Methods for menu
     */

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Translated after inflating; the menu is kept so hideLoading can tell it exists.
        inflater.inflate(R.menu.menu_save, menu);
        resourceProvider.translateMenu(menu);

        this.menu = menu;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning false leaves any item other than save to other handlers.
        if (id != R.id.action_save) {
            return false;
        }
        EditCurrentUserPresenter presenter = this.presenter;
        // With no attached view nothing is sent, yet the item still counts as handled.
        if (presenter.isViewAttached()) {
            // presenter.view is the attached EditUserView; getImageSelector reads the current
            // field values.
            HunterProfile imageSelector = presenter.view.getImageSelector();

            // Any earlier save callback is cancelled before a new one replaces it.
            CancelableCallback callback = presenter.infoCallback;
            if (callback != null) {
                callback.cancel();
            }

            presenter.infoCallback = new ProfileUpdateCallback(presenter);
            presenter.onShowLoading();
            EasyhuntRepository repository = presenter.apiService;
            ProfileUpdateCallback callback2 = presenter.infoCallback;
            // The repository wraps the callback for the API call.
            repository.api.updateCurrentUserInfo(imageSelector, repository.createCallback(callback2));
        }
        return true;
    }

    /* *****************************
     * Called from menu for select a photo from gallery or make new photo using camera
    /* *****************************/
    public final void showPhotoMenu() {
        // Without a context the popup cannot be built, so the tap does nothing.
        if (getContext() != null) {
            PopupMenu popupMenu = new PopupMenu(getContext(), this.photoImageButton);
            popupMenu.inflate(R.menu.menu_get_photo);
            // Both photo sources are enabled only while online, since a pick leads straight to an
            // upload in onActivityResult.
            popupMenu.getMenu().findItem(R.id.action_choose_from_gallery).setEnabled(this.isOnline());
            popupMenu.getMenu().findItem(R.id.action_take_photo).setEnabled(this.isOnline());
            popupMenu.setOnMenuItemClickListener(new PhotoMenuItemListener(this));
            resourceProvider.translateMenu(popupMenu.getMenu());
            popupMenu.show();
        }
    }




    /* *****************************
    * Methods from Fragment
    /* *****************************/
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        /* User interacts with the gallery.
         * In onActivityResult read the data Extra,
         * which contains the Uri of the selected image. */
        if (requestCode == 8101) {
            // The picked image's URI is the result intent's data.
            Uri data2 = data.getData();

            imageHelper.onImagePicked(data2);
            uploadProfileImage();

        } else if (requestCode == 8102) {
            // This branch reads nothing from the intent.
            imageHelper.onPhotoCaptured();
            uploadProfileImage();
        } else if (requestCode == 0) {
            // Request code 0 carries the new email typed into SimpleEnterTextDialog; an empty or
            // missing entry sends nothing.
            String string = (String) data.getSerializableExtra(SimpleEnterTextDialog.EXTRA_ENTER_TEXT);

            if (!TextUtils.isEmpty(string)) {
                EditCurrentUserPresenter presenter = EditCurrentUserFragment.this.presenter;

                // Any earlier email callback is cancelled before a new one replaces it.
                CancelableCallback callback = presenter.emailCallback;
                if (callback != null) {
                    callback.cancel();
                }
                presenter.emailCallback = new EmailUpdateCallback(presenter);

                // The new address goes in a ContactInfo body for changeUserEmail.
                HunterProfile.ContactInfo param = new HunterProfile.ContactInfo(string);

                presenter.onShowLoading();
                EasyhuntRepository repository = presenter.apiService;
                EmailUpdateCallback callback2 = presenter.emailCallback;
                repository.api.changeUserEmail(param, repository.createCallback(callback2));

            }

        }

    }

    /**
     * Sends the image held by imageHelper as the new profile photo; both onActivityResult branches
     * call it right after onImagePicked or onPhotoCaptured, and it reads imageHelper.imageUri.
     */
    public final void uploadProfileImage() {
        EditCurrentUserPresenter presenter = EditCurrentUserFragment.this.presenter;
        Uri photoUri = imageHelper.imageUri;
        // Any earlier photo callback is cancelled before a new one replaces it.
        CancelableCallback callback = presenter.photoCallback;
        if (callback != null) {
            callback.cancel();
        }
        presenter.photoCallback = new ProfileSaveCallback(presenter);
        presenter.onShowLoading();

        /* File of the photo chosen from the gallery or taken by the camera */
        File file = LocationProvider.toFile(photoUri);
        // The service takes the file and the save callback directly, without the createCallback
        // wrapping used for the other updates.
        presenter.apiService.updateCurrentUserImage(file, presenter.photoCallback);
    }

    /**
     * Looks the string up through the shared ResourceProvider instead of the fragment's own
     * resources.
     */
    public final String resolveString(int resId) {
        return strings.getString(resId);
    }

    /* *****************************
     *  Method need to show a title for this fragment
    /* *****************************/
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when becoming visible; hiding leaves the bottom bar and the title as they are.
        if (getUserVisibleHint()) {
            setBottomBarVisible(true);
            setActionBarTitle(this.getString(R.string.text_user_info));
        }
    }
}
