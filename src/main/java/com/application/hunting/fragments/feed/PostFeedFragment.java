/*
 * Lets the user write a new feed post or edit an existing one, with an optional image, and then
 * choose who receives it. The arguments bundle drives it: modeArg selects CREATE or UPDATE, and
 * entryTypeArg tells whether the post is an image. In update mode the description, remote image
 * URL, follower visibility and team id fill the form. The continue menu item is enabled only when
 * hasContent() holds. Choosing it opens PostReceiversFragment with request code 7001. Its result
 * in onActivityResult either posts a new entry as a JSON body with an optional image file, or
 * sends a FeedUpdateRequest for the existing entry. The fragment listens on the event bus while
 * resumed, and a FeedPostEvent dismisses the activity's loading view.
 */
package com.application.hunting.fragments.feed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.map.BaseFragment;
import callback.DescriptionTextWatcher;
import app.feed.callback.PostFeedBackCallback;
import app.feed.callback.PostFeedCallback;
import app.helpers.KeyboardUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.EHCommonActivity;
import com.application.hunting.feed.post.PostReceiversFragment;
import com.application.hunting.network.model.feed.FeedEntry;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import api.callback.EasyhuntRepository;
import feed.FeedUpdateRequest;
import json.JsonCodec;
import postevents.FeedPostEvent;

import java.io.File;

import retrofit.Callback;

public class PostFeedFragment extends BaseFragment {

    public static final int DEFAULT_ID = 0;

    /**
     * Mode ids are what the "modeArg" argument stores. fromId returns CREATE for any unknown id,
     * so a missing argument, which getInt reads as 0, means CREATE.
     */
    public enum Mode {
        UPDATE(1),
        CREATE(2);

        public int id;

        Mode(int id) {
            this.id = id;
        }

        public static Mode fromId(int id) {
            for(Mode m : values()) {
                if (m.id == id) return m;
            }
            return CREATE;
        }
    }

    @BindView(R.id.postDescription)
    public EditText postDescription;

    @BindView(R.id.postImagePreview)
    public ImageView postImagePreview;

    public MenuItem continueMenuItem;

    /**
     * Stays null until update mode reads it from the arguments. An update sets it to true exactly
     * when teamId is 0.
     */
    public Boolean availableForFollowers;

    /**
     * 0 means no team. Update mode sets -1 when there is no team and the post is not for
     * followers. A receiver picked in PostReceiversFragment replaces the value.
     */
    public long teamId = 0L;

    public Mode mode;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            setBottomBarVisible(true);
            // The action bar title depends on the mode: create_post for CREATE and update
            // otherwise.
            String title = getString(getMode() == Mode.CREATE ? R.string.create_post : R.string.update);
            setActionBarTitle(title);
        }
        if (isVisibleToUser) {
            // Each time the page becomes visible, the description gets focus and the keyboard
            // opens. This reads postDescription, so it needs the bound view.
            postDescription.requestFocus();
            KeyboardUtils.showKeyboard(postDescription, getActivity());
        }
    }

    public final Mode getMode() {
        // Uses the mode set in onViewCreated. Before that, it reads modeArg, defaulting to CREATE.
        if (mode != null) return mode;
        return Mode.fromId(getArguments().getInt("modeArg", Mode.CREATE.id));
    }

    @Override
    public final void onNetworkChanged(boolean available) {
        // hasContent() depends on isOnline(), so a connectivity change re-evaluates whether
        // continue is enabled.
        updateMenuItemState();
    }

    public final void updateMenuItemState() {
        if (continueMenuItem != null) {
            continueMenuItem.setEnabled(hasContent());
        }
    }

    public final boolean hasContent() {
        // Posting needs either non-empty text or an IMAGE entry type, and it also requires
        // isOnline() to be true.
        boolean descriptionIsOk = !TextUtils.isEmpty(postDescription.getText());
        Bundle args = getArguments();
        // An IMAGE entry type counts as content even when the description is empty.
        boolean imagePreviewIsOk = FeedEntry.EntryType.byId(args.getInt("entryTypeArg")) == FeedEntry.EntryType.IMAGE;
        return  (descriptionIsOk || imagePreviewIsOk) && isOnline();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_post_feed, container, false);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Hides actions from the earlier posting steps that may share the menu, leaving only
        // postFeedAction.
        if (menu.findItem(R.id.postNextStepAction) != null) {
            menu.findItem(R.id.postNextStepAction).setVisible(false);
        }

        if (menu.findItem(R.id.rotateContinueAction) != null) {
            menu.findItem(R.id.rotateContinueAction).setVisible(false);
        }

        // Keeps the item so updateMenuItemState can enable or disable it later without the menu.
        continueMenuItem = menu.findItem(R.id.postFeedAction);
        continueMenuItem.setTitle(R.string.continue_button);
        updateMenuItemState();
        resourceProvider.translateMenu(menu);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_post_feed_final, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.postFeedAction: {
                KeyboardUtils.hideKeyboardDelayed(getActivity());

                // Reuses a PostReceiversFragment already registered under its tag. Only a newly
                // made one receives the current teamId argument.
                Fragment postReceiversFragment = getFragmentManager().findFragmentByTag(PostReceiversFragment.TAG);
                if (postReceiversFragment == null) {
                    PostReceiversFragment newFragment = new PostReceiversFragment();
                    newFragment.getArgumentsOrCreate().putLong("ARG_SELECTED_TEAM_ID", teamId);
                    postReceiversFragment = newFragment;
                }
                // The request code 7001 is what onActivityResult matches to handle the receiver
                // choice.
                postReceiversFragment.setTargetFragment(this, 7001);
                showChildFragment(postReceiversFragment, PostReceiversFragment.TAG);

                return true;
            }
        }
        return false;
    }

    public Unbinder unbinder;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        if (!hasContent()) {
            // The watcher is attached only when the form has no content at bind time.
            postDescription.addTextChangedListener(new DescriptionTextWatcher(this));
        }

        Bundle args = getArguments();

        // might be 'create' or 'edit' mode
        mode = Mode.fromId(args.getInt("modeArg"));

        // In create mode the image comes from a local Uri argument. If there is none, the preview
        // is hidden.
        if (mode == Mode.CREATE) {
            Parcelable imagePreviewUri = args.getParcelable("imageUriArg");
            if (imagePreviewUri != null && imagePreviewUri instanceof Uri) {
                postImagePreview.setImageURI((Uri) imagePreviewUri);
            } else {
                postImagePreview.setVisibility(View.GONE);
            }
        } else {
            // 'edit' mode, we have remote image so lets set it if we have.
            String remoteImageUri = args.getString("remoteImageUrlArg");
            // The remote image is shown only for IMAGE entries that have a URL. Otherwise the
            // preview is hidden.
            if (FeedEntry.EntryType.byId(args.getInt("entryTypeArg")) == FeedEntry.EntryType.IMAGE && remoteImageUri != null) {
                postImagePreview.setVisibility(View.VISIBLE);
                Picasso.get().load(remoteImageUri).into(postImagePreview, null);
            } else {
                postImagePreview.setVisibility(View.GONE);
            }
            postDescription.setText(args.getString("descriptionArg"));
            availableForFollowers = args.getBoolean("availableForFollowersArg");
            // teamIdArg is read as an int and widened to long.
            teamId = args.getInt("teamIdArg");
            // Example: teamIdArg 0 with availableForFollowersArg false gives teamId -1. With
            // availableForFollowersArg true, teamId stays 0.
            if (teamId <= 0 && availableForFollowers != null && !availableForFollowers) {
                teamId = -1;
            }
        }
    }

    @Override
    public final void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {

        PostFeedCallback feedCallback;
        String description;
        Long teamId;
        switch (requestCode) {
            case 7001: {
                // Nothing is sent unless the receiver screen returned RESULT_OK with a selected
                // team id.
                if (resultCode == Activity.RESULT_OK && data.hasExtra(PostReceiversFragment.EXTRA_SELECTED_TEAM_ID)) {
                    // The chosen team id replaces the field, so both branches below use it.
                    teamId = data.getLongExtra(PostReceiversFragment.EXTRA_SELECTED_TEAM_ID, this.teamId);
                    this.teamId = teamId;
                    if (getMode() == Mode.CREATE) {
                        feedCallback = new PostFeedCallback(this);
                        dismissKeyboardAndProgress();
                        Bundle args = getArguments();
                        Parcelable imagePreviewUri = args.getParcelable("imageUriArg");
                        description = postDescription.getText().toString();
                        JsonObject jExtra = new JsonObject();
                        jExtra.addProperty("description", description);
                        // A team id of 0 is left out of the JSON. For example, team 0 gives only a
                        // description, while team 12 also adds teamId 12.
                        if (teamId != null && teamId != 0) {
                            jExtra.addProperty("teamId", teamId);
                        }
                        String preparedJsonString = new JsonCodec().toJson(jExtra);
                        if (imagePreviewUri != null && imagePreviewUri instanceof Uri) {
                            // The image file is built from the Uri's path.
                            File file = new File(((Uri) imagePreviewUri).getPath());
                            EasyhuntApp.repository.postFeed(preparedJsonString, file, feedCallback);
                        } else {
                            EasyhuntApp.repository.postFeed(preparedJsonString, null, feedCallback);
                        }
                        return;
                    } else {
                        // Update mode sends the stored feedIdArg with the new text, the visibility
                        // and the team id.
                        long id = getArguments().getLong("feedIdArg");
                        description = postDescription.getText().toString();
                        // Visibility follows the team choice. 0 gives true, and -1 or any team id
                        // gives false.
                        availableForFollowers = this.teamId == 0;
                        PostFeedBackCallback backCallback = new PostFeedBackCallback(this);
                        dismissKeyboardAndProgress();
                        EasyhuntRepository repository = EasyhuntApp.repository;
                        FeedUpdateRequest request = new FeedUpdateRequest(id, description, availableForFollowers, this.teamId);
                        // The repository wraps PostFeedBackCallback in a retrofit Callback before
                        // the API call.
                        Callback callback = repository.createCallback(backCallback);
                        repository.api.updateFeedEntry(request, callback);
                        return;
                    }
                }
                return;
            }
        }
    }

    public final void dismissKeyboardAndProgress() {
        // Hides the keyboard and asks an EHCommonActivity host to refresh its data. Other hosts
        // only lose the keyboard.
        KeyboardUtils.hideKeyboard(getActivity());
        if (getActivity() instanceof EHCommonActivity) {
            ((EHCommonActivity) getActivity()).refreshData();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // unbind clears the bound views. The binding throws IllegalStateException if it runs a
        // second time.
        unbinder.unbind();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so FeedPostEvent reaches this
        // fragment only while it is resumed.
        EasyhuntApp.eventBus.register(this);
        showProgress();
    }

    @Override
    public final void onPause() {
        super.onPause();
        EasyhuntApp.eventBus.unregister(this);
        hideProgress();
    }

    /**
     * Creates a CREATE-mode fragment. The entry type is IMAGE when an image Uri is given and
     * TEXT_ONLY when it is null.
     */
    public static PostFeedFragment newInstance(Uri imageUri) {
        Bundle args = new Bundle();
        args.putInt("modeArg", Mode.CREATE.id);
        args.putParcelable("imageUriArg", imageUri);
        args.putInt("entryTypeArg", (imageUri == null ? FeedEntry.EntryType.TEXT_ONLY : FeedEntry.EntryType.IMAGE).id);
        PostFeedFragment fragment = new PostFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dismisses the loading view of an EHCommonActivity host when a post event arrives. Other
     * hosts are left alone.
     */
    public void onEventMainThread(FeedPostEvent event) {
        if (getActivity() instanceof EHCommonActivity) {
            ((EHCommonActivity) getActivity()).dismissLoading();
        }
    }

    /**
     * Does the same dismissal for code that holds only a fragment reference.
     */
    public static void hideActivityProgress(PostFeedFragment postFeedFragment) {
        if (postFeedFragment.getActivity() instanceof EHCommonActivity) {
            ((EHCommonActivity) postFeedFragment.getActivity()).dismissLoading();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Hides the keyboard when the fragment stops.
        KeyboardUtils.hideKeyboard(getActivity());
    }
}
