/*
 * Shows one conversation's items in a RecyclerView with a participants line above, and drives
 * reply, edit and delete requests for items, attachments and the whole conversation. A
 * SyledorInfoPresenter is created in onViewCreated and asked to fetch items; the fragment
 * implements the ConversationListView callbacks, where appendConversations builds the adapter on
 * first use and showConversations swaps its list afterwards. Every network action follows one
 * pattern: cancel the presenter's previous callback of that kind, store a new one, show loading,
 * then call the repository API with a request callback that wraps it. The editingItem field
 * decides whether the reply button posts a new item or updates an existing one. Delete
 * confirmations share one tagged SimpleDialog whose positive answer dispatches on an action code.
 */
package com.application.hunting.syledor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.syledor.ui.MessageListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.dao.EHSyledorConversationItem;
import com.application.hunting.dialogs.SimpleDialog;

import app.events.ConversationListView;

import app.syledor.ConversationLoadBoxedCallback;
import app.syledor.ConversationLoadCallback;
import app.syledor.InfoAttachmentListener;
import app.syledor.InfoLeaveCallback;
import app.syledor.InfoMenuDismissListener;
import app.syledor.InfoRefreshCallback;
import app.syledor.InfoReloadCallback;
import app.syledor.ParticipantsSpannableString;

import events.ParticipantsEvent;

import app.map.BaseFragment;

import app.helpers.ColorUtils;
import app.helpers.KeyboardUtils;
import app.helpers.ToolbarTextColorRunnable;

import di.ServiceLocator;

import repository.DeleteAttachmentCallback;
import repository.DeleteConversationCallback;
import repository.DeleteConversationItemCallback;
import api.callback.EasyhuntRepository;
import repository.ReplyConversationCallback;
import repository.UpdateConversationItemCallback;

import resources.ResourceProvider;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one Syledor conversation: lists its items and participants and lets the user reply,
 * edit or delete items, attachments or the whole conversation. appendConversations,
 * updateParticipants and the reply path read conversation without a null check, so it must be set
 * before items arrive.
 */
public class SyledorInfoFragment extends BaseFragment implements View.OnClickListener, ConversationListView {

    public static final String TAG = SyledorInfoFragment.class.getName();

    /**
     * Created anew in each onViewCreated; onResume, onPause and every click handler dereference
     * it, so they depend on onViewCreated having run first.
     */
    public SyledorInfoPresenter presenter;

    /**
     * Copied into presenter.conversationId only in onViewCreated, so assigning it after the view
     * exists changes the reply, subject and participants but not which conversation the delete
     * dialog removes.
     */
    public EHSyledorConversation conversation;
    /**
     * Non-null while the reply button acts as "update": set from the popup's update entry and
     * cleared right after the edit request is sent.
     */
    public EHSyledorConversationItem editingItem;
    /**
     * Holds the menu of the most recent item popup, not the toolbar menu; stays null until the
     * first item is clicked.
     */
    public Menu optionsMenu;

    @BindView(R.id.participants_in_conversation_text_view)
    public TextView participantsTextView;
    @BindView(R.id.messages_recycler_view)
    public RecyclerView conversationItemsRecyclerView;
    @BindView(R.id.subject_edit_text)
    public EditText subjectEditText;
    @BindView(R.id.message_edit_text)
    public EditText messageEditText;
    @BindView(R.id.reply_button)
    public Button replyButton;
    @BindView(R.id.cancel_button)
    public Button cancelButton;

    public ResourceProvider textStyler = ResourceProvider.getInstance();
    /**
     * Built in appendConversations; showConversations and showNoConversations dereference it, so
     * they need appendConversations to have run first.
     */
    public MessageListAdapter conversationAdapter;

    /**
     * Holds the result of ButterKnife.bind; released in onDestroyView.
     */
    public Unbinder unbinder;

    public SyledorInfoFragment() {
        ServiceLocator.getComponent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_syledor_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds first because every later step, including callbacks from the presenter, reads the
        // bound view fields.
        unbinder = ButterKnife.bind(this, view);
        presenter = new SyledorInfoPresenter();
        // Without a conversation the presenter keeps its default id, which the delete-conversation
        // path later sends to the API.
        if (conversation != null) {
            presenter.conversationId = conversation.getId();
        }
        presenter.attach(this, this.getLifecycle());
        presenter.fetchItems();

        Toolbar toolbar = getToolbar();
        int deleteColor = ColorUtils.getColor(R.color.red);
        if (toolbar != null) {
            // Posted rather than run now so it runs on a later pass of the UI thread's queue,
            // after the toolbar has had a chance to add the menu item views it recolours.
            toolbar.post(new ToolbarTextColorRunnable(toolbar, R.id.action_delete, deleteColor));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment never receives onCreateOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Returning false leaves any other menu item to the host or other fragments.
        if (itemId != R.id.action_delete) return false;

        // confirmConversationDelete on the view opens the delete-conversation confirmation; nothing is deleted
        // until the user confirms.
        if (presenter.isViewAttached()) {
            presenter.view.confirmConversationDelete();
        }
        // The click counts as handled even when the view is detached and no dialog opens.
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete_conversation, menu);

        MenuItem menuItem = menu.findItem(R.id.action_delete);
        SpannableString spannableString = new SpannableString(textStyler.getString(R.string.delete));
        // The span covers the whole title, index 0 to its length, so the entire "delete" label is
        // red.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, spannableString.length(), 0);
        menuItem.setTitle(spannableString);
        textStyler.translateMenu(menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and button listener (see the binding's unbind); a presenter
        // callback arriving after this would find those fields null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause: the presenter starts on resume and leaves the bus on pause, so bus
        // events are only received while the screen is in front.
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unregisterFromBus();
    }

    @Override
    public void appendConversations(List<EHSyledorConversationItem> conversationItems) {
        // A new layout manager and adapter are made on each call, so repeated calls replace the
        // list rather than add to it.
        conversationItemsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        InfoAttachmentListener attachmentListener = new InfoAttachmentListener(this);
        conversationAdapter = new MessageListAdapter(conversationItems, attachmentListener);
        // Must be set before setAdapter: RecyclerView refuses to change stable-id mode once the
        // adapter has observers.
        conversationAdapter.setHasStableIds(true);
        conversationItemsRecyclerView.setAdapter(conversationAdapter);
        // Scrolls to the last item, e.g. position 4 for five items.
        conversationItemsRecyclerView.scrollToPosition(conversationItems.size() - 1);

        // Needs conversation to be set; see the class comment.
        updateParticipants();

        subjectEditText.setText(conversation.getSubject());
        // Replying is enabled only when isOnline() is true; showOnlineState reapplies the same
        // rule.
        replyButton.setEnabled(isOnline());
    }

    @Override
    public void showConversations(List<EHSyledorConversationItem> conversationItems) {
        // Replaces the list wholesale and rebinds everything; the stable ids let RecyclerView keep
        // views for items whose ids are unchanged.
        conversationAdapter.items = conversationItems;
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoConversations() {
        // Scrolls to the end of the current list and resets the message box; the subject text
        // stays, only its focus is dropped.
        conversationItemsRecyclerView.scrollToPosition(conversationAdapter.getItemCount() - 1);

        messageEditText.setText("");
        messageEditText.clearFocus();
        subjectEditText.clearFocus();
    }

    @Override
    public void showError(String message) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message));
        startActivity(intent);
    }

    @Override
    public void showOnlineState() {
        // Redrawn because the participants' pressed highlight depends on isOnline().
        updateParticipants();

        if (optionsMenu != null) {
            // optionsMenu is the last item popup's menu, so this toggles that popup's delete
            // entry; null before any item was clicked.
            optionsMenu.findItem(R.id.deleteFeedCommentItem).setEnabled(isOnline());
        }
        replyButton.setEnabled(isOnline());
    }

    @Override
    public void confirmConversationDelete() {
        // No id/name pair is needed to delete the whole conversation; only the attachment case
        // reads it.
        showDeleteConfirmation(
                getString(R.string.questionbox_delete_syledor_title),
                getString(R.string.questionbox_delete_syledor_message),
                DIALOG_DELETE_CONVERSATION,
                null
        );
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only when the page becomes visible inside a FeedActivity is the translated "syledor"
        // label handed to it.
        if (isVisibleToUser && getActivity() instanceof FeedActivity) {
            final String formattedTag = textStyler.translate(getString(R.string.text_syledor));
            ((FeedActivity) getActivity()).onTagChanged(formattedTag);
        }
    }

    @Override
    public void onItemClicked(View view, EHSyledorConversationItem entity) {
        Context context = view.getContext();
        // Anchored to the clicked row so the menu opens beside it.
        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(R.menu.menu_update_or_delete_feed_comment);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.deleteFeedCommentItem) {
                    Long conversationItemId = entity.getId();
                    // Cancels any earlier item deletion still in flight so only the newest refresh
                    // callback reaches the presenter.
                    if (presenter.deleteItemCallback != null) {
                        presenter.deleteItemCallback.cancel();
                    }
                    presenter.deleteItemCallback = new InfoRefreshCallback(presenter);
                    presenter.onShowLoading();
                    EasyhuntRepository repository = EasyhuntApp.repository;
                    DeleteConversationItemCallback requestCallback = new DeleteConversationItemCallback(repository,
                            presenter.deleteItemCallback, conversationItemId);
                    repository.api.deleteSyledorConversationItem(conversationItemId, requestCallback);
                    return true;
                }
                // The cancel entry is consumed with no action; any unknown id returns false so the
                // popup does not treat it as handled.
                if (itemId != R.id.updateFeedCommentItem) {
                    if (itemId != R.id.cancelItem) {
                        return false;
                    } else {
                        return true;
                    }
                }
                // Enters edit mode: the fields take the item's subject and text, cancel becomes
                // visible and the reply button reads "update", so the next reply click sends an
                // edit.
                editingItem = entity;
                subjectEditText.setText(editingItem.getSubject());
                messageEditText.setText(editingItem.getText());
                cancelButton.setEnabled(true);
                cancelButton.setVisibility(View.VISIBLE);
                replyButton.setText(ResourceProvider.getInstance().getString(R.string.update));
                return true;
            }
        });
        InfoMenuDismissListener dismissListener = new InfoMenuDismissListener(this);
        popup.setOnDismissListener(dismissListener);

        // Kept so showOnlineState can update this popup's delete entry later.
        optionsMenu = popup.getMenu();
        MenuItem menuItem = optionsMenu.findItem(R.id.deleteFeedCommentItem);
        // Starts disabled when offline; showOnlineState may toggle it while the popup is open.
        menuItem.setEnabled(isOnline());

        textStyler.translateMenu(popup.getMenu());
        popup.show();
    }

    /**
     * No ids are given here; the binding class wires the reply and cancel buttons to this method
     * itself.
     */
    @OnClick
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_button: {
                KeyboardUtils.hideKeyboard(getActivity());
                String string = ResourceProvider.getInstance().getString(R.string.reply);
                replyButton.setText(string);
                cancelButton.setEnabled(false);
                cancelButton.setVisibility(View.INVISIBLE);
                // Clears the fields and label but leaves editingItem as it is.
                subjectEditText.setText("");
                messageEditText.setText("");
                break;
            }
            case R.id.reply_button: {
                KeyboardUtils.hideKeyboard(getActivity());
                if (editingItem != null) { // update existing item?
                    // If we are editing, then we want to update the comment instead of replying.
                    replyButton.setText(ResourceProvider.getInstance().getString(R.string.reply));
                    cancelButton.setEnabled(false);
                    cancelButton.setVisibility(View.INVISIBLE);
                    // Ids come from the edited item, not from the fragment's conversation, and the
                    // reload callback is built for that item's conversation id.
                    Long conversationItemId = editingItem.getId();
                    Long conversationId = editingItem.getConversationId();
                    Long senderId = editingItem.getSenderId();
                    String subject = subjectEditText.getText().toString();
                    String message = messageEditText.getText().toString();
                    // Same cancel-then-replace step as the other actions, so at most one update
                    // callback is live.
                    if (presenter.updateItemCallback != null) {
                        presenter.updateItemCallback.cancel();
                    }
                    presenter.updateItemCallback = new ConversationLoadBoxedCallback(presenter, conversationId);
                    presenter.onShowLoading();
                    EasyhuntRepository repository = EasyhuntApp.repository;
                    EHSyledorConversationItem.UpdateRequest request = new EHSyledorConversationItem.UpdateRequest();
                    request.id = conversationItemId;
                    request.conversationId = conversationId;
                    request.senderId = senderId;
                    request.text = message;
                    request.subject = subject;
                    UpdateConversationItemCallback requestCallback = new UpdateConversationItemCallback(repository,
                            presenter.updateItemCallback, conversationItemId, subject, message);
                    repository.api.editSyledorConversationItem(request, requestCallback);
                    // Cleared as soon as the request is sent, not when it completes, so the screen
                    // leaves edit mode whatever the response.
                    editingItem = null;
                } else { // else that means, they are not editing, so we send a reply.
                    long conversationId = conversation.getId();
                    String subject = subjectEditText.getText().toString();
                    String message = messageEditText.getText().toString();
                    if (presenter.postReplyCallback != null) {
                        presenter.postReplyCallback.cancel();
                    }
                    // The reply's callback carries the id of the fragment's conversation.
                    presenter.postReplyCallback = new ConversationLoadCallback(presenter, conversationId);
                    presenter.onShowLoading();
                    EasyhuntRepository repository = EasyhuntApp.repository;
                    EHSyledorConversationItem.PostRequest request = new EHSyledorConversationItem.PostRequest();
                    request.conversationId = conversationId;
                    request.text = message;
                    request.subject = subject;
                    ReplyConversationCallback requestCallback = new ReplyConversationCallback(repository,
                            presenter.postReplyCallback);
                    repository.api.replyOnSyledorConversation(request, requestCallback);
                }
                break;
            }

            default: {
                // Only the reply and cancel buttons are wired to this method, so any other id is
                // treated as impossible.
                throw new IllegalStateException("Unexpected value: " + view.getId());
            }
        }
    }

    /**
     * Action codes read by the dialog's positive answer; also passed as the dialog's target
     * request code.
     */
    private static final int DIALOG_DELETE_CONVERSATION = 0;
    private static final int DIALOG_DELETE_ATTACHMENT = 1;

    public final void showDeleteConfirmation(String title, String message, final int actionType, final Pair<Long, String> idAndName) {
        final FragmentManager fragmentManager = getFragmentManager();
        // With no fragment manager, for example when the fragment is detached, nothing is shown.
        if (fragmentManager != null) {
            String tag = SimpleDialog.TAG + ":SyledorConversationInfoDelete";
            SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(tag);
            // Both actions share one tag, so an existing dialog is shown again with the title,
            // message, callbacks and action it was created with, ignoring the new arguments.
            if (dialog == null) {
                dialog = SimpleDialog.newInstanceWithXlPadding(title, message, new SimpleDialog.DialogAnswerCallbacks() {
                    @Override
                    public void onPositiveAnswer(AlertDialog dialog) {
                        switch (actionType) {
                            case DIALOG_DELETE_CONVERSATION: {
                                if (presenter.deleteConversationCallback != null) {
                                    presenter.deleteConversationCallback.cancel();
                                }
                                presenter.deleteConversationCallback = new InfoLeaveCallback(presenter);
                                presenter.onShowLoading();
                                // Uses presenter.apiService and presenter.conversationId rather
                                // than EasyhuntApp.repository and the fragment's conversation.
                                EasyhuntRepository repository = presenter.apiService;
                                Long conversationId = presenter.conversationId;
                                DeleteConversationCallback requestCallback = new DeleteConversationCallback(repository,
                                        presenter.deleteConversationCallback, conversationId);
                                repository.api.deleteSyledorConversation(conversationId, requestCallback);
                                break;
                            }
                            case DIALOG_DELETE_ATTACHMENT: {
                                // Requires a non-null pair; only the conversation case is called
                                // with null.
                                Long attachmentId = idAndName.first;
                                String attachmentName = idAndName.second;
                                if (presenter.deleteAttachmentCallback != null) {
                                    presenter.deleteAttachmentCallback.cancel();
                                }
                                presenter.deleteAttachmentCallback = new InfoReloadCallback(presenter);
                                presenter.onShowLoading();
                                EasyhuntRepository repository = presenter.apiService;
                                DeleteAttachmentCallback requestCallback = new DeleteAttachmentCallback(repository,
                                        presenter.deleteAttachmentCallback, attachmentId, attachmentName);
                                repository.api.deleteSyledorConversationAttachment(attachmentId, attachmentName,
                                        requestCallback);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onNegativeAnswer(AlertDialog dialog) {
                        // NO-OP
                    }
                });
                dialog.setTargetFragment(this, actionType);
                dialog.setPositiveButtonDisabledOffline();
            }

            // Shown under the shared tag so the lookup above can find it next time.
            dialog.show(fragmentManager, tag);
        }
    }

    /**
     * Shows the participants: up to two lines with clickable names, otherwise cut to two lines
     * and the whole list opens on click.
     */
    public final void updateParticipants() {
        // The raw pair holds the full participants string first and a list of name ranges second;
        // the casts below rely on that layout.
        Pair idRangesPair = conversation.getParticipantsStringWithRanges();
        // Capped at three lines so getLineCount can tell whether the text needs more than two: a
        // count of 3 takes the truncated branch.
        participantsTextView.setMaxLines(3);
        participantsTextView.setText((CharSequence) idRangesPair.first);
        if (participantsTextView.getLineCount() <= 2) {
            // Passes every range plus the participants, and LinkMovementMethod is what lets the
            // spans inside receive taps.
            participantsTextView.setText(new ParticipantsSpannableString((String) idRangesPair.first,
                    (ArrayList) idRangesPair.second, conversation.getParticipants()));
            participantsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            participantsTextView.setMaxLines(2);
            // Only the first range is passed, and the whole view becomes clickable instead;
            // onClick then posts all participants.
            participantsTextView.setText(new ParticipantsSpannableString((String) idRangesPair.first,
                    (Pair) ((ArrayList) idRangesPair.second).get(0)));
            participantsTextView.setOnClickListener(this);
        }
        // Colour shown while a link is pressed: orange only when isOnline() is true,
        // otherwise transparent.
        int color = R.color.transparent;
        if (isOnline()) {
            color = R.color.transparent_orange;
        }
        participantsTextView.setHighlightColor(ColorUtils.getColor(color));
    }

    @Override
    public void onClick(View v) {
        // Checks the id because this fragment is the click listener of this text view only when
        // the list is truncated.
        if (v.getId() == participantsTextView.getId()) {
            EasyhuntApp.eventBus.post(new ParticipantsEvent(conversation.getParticipants()));
        }
    }
}
