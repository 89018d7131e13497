/*
 * Lets the user edit a comment's text and hands the edited text back to the fragment that opened
 * it. newInstance stores the feed entry id, comment id and starting text as arguments, and
 * onViewCreated binds the input, reads the ids and fills the input. The update menu action is
 * enabled only for non-empty text while online. Choosing it calls the target fragment's
 * onActivityResult with RESULT_OK and an Intent carrying the ids and text under the extra keys.
 */
package com.application.hunting.fragments.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;

import app.feed.callback.CommentTextWatcher2;

import app.helpers.KeyboardUtils;

public class UpdateFeedCommentFragment extends BaseFragment {
    public static final String TAG = UpdateFeedCommentFragment.class.getName();
    /**
     * Result extra keys, prefixed with the canonical class name in the static block. They differ
     * from the short argument keys used by newInstance.
     */
    public static final String FEED_ENTRY_ID_EXTRA;
    public static final String COMMENT_ID_EXTRA;
    public static final String COMMENT_TEXT_EXTRA;

    @BindView(R.id.feedUpdateCommentInput)
    public EditText feedUpdateCommentInput;
    /**
     * Saved by onCreateOptionsMenu so onNetworkChanged can re-check the update action, and null
     * until the menu exists.
     */
    public Menu menu;
    /**
     * Read from the arguments in onViewCreated and echoed back in the result Intent. It stays 0
     * when there are no arguments.
     */
    public long feedEntryId;
    public long commentId;
    public Unbinder unbinder;

    static {
        String canonicalName = UpdateFeedCommentFragment.class.getCanonicalName();
        FEED_ENTRY_ID_EXTRA = canonicalName + ".EXTRA_FEED_ENTRY_ID";
        COMMENT_ID_EXTRA = canonicalName + ".EXTRA_COMMENT_ID";
        COMMENT_TEXT_EXTRA = canonicalName + ".EXTRA_COMMENT_TEXT";
    }

    public static UpdateFeedCommentFragment newInstance(long feedEntryId, long commentId, String commentText) {
        UpdateFeedCommentFragment fragment = new UpdateFeedCommentFragment();
        Bundle args = new Bundle();
        args.putLong("feedEntryIdArg", feedEntryId);
        args.putLong("commentIdArg", commentId);
        args.putString("commentTextArg", commentText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of feedUpdateCommentInput below. The unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // Only a visible fragment changes the bottom bar and the title.
        if(getUserVisibleHint()) {
            setBottomBarVisible(true);
            setActionBarTitle(getString(R.string.text_edit_comment));
        }
        if (getArguments() != null) {
            feedEntryId = getArguments().getLong("feedEntryIdArg");
            commentId = getArguments().getLong("commentIdArg");
        }
        // Attached before setText, so the watcher also receives the prefilled text change.
        feedUpdateCommentInput.addTextChangedListener(new CommentTextWatcher2(this));
        String commentText = getArguments().getString("commentTextArg");
        feedUpdateCommentInput.setText(commentText);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()) {
            setBottomBarVisible(true);
            setActionBarTitle(getString(R.string.text_edit_comment));
        }
        // Focus and keyboard follow the isVisibleToUser argument directly, while the bars follow
        // getUserVisibleHint().
        if(isVisibleToUser) {
            feedUpdateCommentInput.requestFocus();
            KeyboardUtils.showKeyboard(feedUpdateCommentInput, getActivity());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_feed_update_comment, container, false);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_update_comment_final, menu);
        // Menu titles are translated right after inflation.
        resourceProvider.translateMenu(menu);
        this.menu = menu;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Consumes only the update action. If getTargetFragment() is null, the action is still consumed but no
        // result is delivered.
        int itemId = item.getItemId();
        if (itemId == R.id.updateCommentAction) {
            KeyboardUtils.hideKeyboard(getActivity());
            if (getTargetFragment() != null) {
                String commentText = feedUpdateCommentInput.getText().toString();
                Intent commentUpdatedIntent = new Intent()
                        .putExtra(FEED_ENTRY_ID_EXTRA, feedEntryId)
                        .putExtra(COMMENT_ID_EXTRA, commentId)
                        .putExtra(COMMENT_TEXT_EXTRA, commentText);
                // The result goes back by a direct call, not through the activity, using the
                // request code the target registered with.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, commentUpdatedIntent);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // An empty input gives a disabled action, and "ok" while offline is also disabled. Only
        // non-empty text with isOnline() true enables it, and findItem expects updateCommentAction
        // in the inflated menu.
        menu.findItem(R.id.updateCommentAction).setEnabled(!TextUtils.isEmpty(feedUpdateCommentInput.getText()) && isOnline());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // showProgress here pairs with hideProgress in onStop.
        showProgress();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Hides the keyboard that setUserVisibleHint may have shown.
        KeyboardUtils.hideKeyboard(getActivity());
        hideProgress();
    }

    @Override
    public final void onNetworkChanged(boolean networkStatus) {
        // Before onCreateOptionsMenu runs there is no menu, so network changes are skipped.
        if (menu != null) {
            onPrepareOptionsMenu(menu);
        }
    }
}
