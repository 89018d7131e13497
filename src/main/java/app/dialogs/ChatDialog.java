/*
 * Shows the current team's chat in an alert dialog: a sticky-header list of stored messages, a
 * text field and a send button. Sending posts a MessageHolder on the event bus and shows a loading
 * view. The bus later delivers MessageSentEvent or MessageSendFailedEvent to the onEvent handlers,
 * which hide that view, and UpdateChatMessagesEvent reloads the list. The dialog and its adapter
 * share one messages list, so each reload clears and refills it in place and then notifies the
 * adapter. The send button is enabled only for non-blank text while online, and it is re-checked
 * on each text edit and on each connectivity change reported through the inherited
 * LifecycleManager callback.
 */
package app.dialogs;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.ActionClickListener;
import chat.ChatBadgeEvent;
import app.events.show.ShowNoteOnMapEvent;
import app.events.show.ShowUserOnMapEvent;
import chat.MessageSentEvent;
import chat.MessageSendFailedEvent;
import app.chat.events.UpdateChatMessagesEvent;
import di.AppComponent;
import di.ServiceLocator;
import events.ErrorMessageEvent;
import app.helpers.KeyboardUtils;
import app.helpers.PlaceholderTarget;
import app.hunting.query.HuntingQueries;
import app.model.ShootObservation;
import app.model.UserProfile;
import app.prefs.Prefs;
import app.events.reports.ShowReportItemOnMapEvent;
import app.events.map.TeamChangedEvent;
import resources.ResourceProvider;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHChatMessage;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.dao.EHUser;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import androidx.core.view.ViewCompat;

@TargetApi(16)
public class ChatDialog extends BaseDialogFragment {

    public static final String TAG = ChatDialog.class.getName();
    public EditText messageEditText;
    public Button sendButton;
    public View loadingView;
    public StickyListHeadersListView listView;
    /**
     * The very object ChatAdapter keeps as its items. It is assigned once in onCreateDialog and
     * later only mutated in place, so the adapter always sees the current contents.
     */
    public List<EHChatMessage> messages;
    public ChatAdapter adapter;
    /**
     * Set in onCreateDialog from the logged user. Null means no user and leads to a dismiss in
     * onStart. In getView it also marks which messages are the user's own.
     */
    public String currentUsername;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the register call at the start of onCreateDialog.
        EasyhuntApp.eventBus.unregister(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters on every pause, which balances the unconditional register in onResume.
        unregisterConnectivity();
    }

    /**
     * Registers connectivity on every call, whatever the POSITIVE_BUTTON_DISABLED_OFFLINE flag
     * says. The send button also depends on connectivity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        registerConnectivity();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A null username means onCreateDialog returned only a bare dialog. In that case dismiss()
        // is called.
        if (currentUsername == null) {
            dismiss();
        }
    }

    /**
     * ChatDialog internally calls {@linkplain ChatDialog#updateSendButtonState()}
     *
     * @param online variable indicates connection status
     */
    @Override
    public final void onNetworkChanged(boolean online) {
        // The send button is part of the inflated layout, not a dialog button, so
        // updatePositiveButton does not touch it and it needs its own refresh.
        updatePositiveButton();
        updateSendButtonState();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registers before the early return, so the unregister in onDestroy always has a matching
        // register.
        EasyhuntApp.eventBus.register(this);

        UserProfile user = Prefs.getLoggedUser();
        currentUsername = user != null ? user.getUsername() : null;

        // With no logged user, none of the views are created. currentUsername stays null for onStart to
        // check.
        if (currentUsername == null) {
            return new AlertDialog.Builder(getActivity()).create();
        }

        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_chat, null);
        listView = (StickyListHeadersListView) view.findViewById(R.id.listView);
        // The query result is copied into a new ArrayList, so the clear, addAll and add calls in
        // the event handlers act on a list this dialog owns.
        messages = new ArrayList<>(HuntingQueries.findChatMessagesForCurrentTeam());
        adapter = new ChatAdapter(getActivity(), messages);
        listView.setAdapter(adapter);
        // Scrolls to the last message. With an empty list this passes -1.
        listView.setSelection(messages.size() - 1);

        // disable autofill suggestions
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            listView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        // The list's view state is not saved, so after recreation it is built again from the
        // query.
        listView.setSaveEnabled(false);
        messageEditText = (EditText) view.findViewById(R.id.messageEditText);
        // Focus on the field scrolls the list to its last message (see ChatFocusListener).
        messageEditText.setOnFocusChangeListener(new ChatFocusListener(this));
        messageEditText.setOnClickListener(new ActionClickListener(this, 1));
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the last message in view while the user types.
                listView.setSelection(messages.size() - 1);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Runs after every edit, so whitespace-only text disables the button as soon as it
                // appears.
                updateSendButtonState();
            }
        });

        sendButton = (Button) view.findViewById(R.id.sendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }

                // The send is requested through the event bus. Both MessageSentEvent and
                // MessageSendFailedEvent handlers hide loadingView again.
                EasyhuntApp.eventBus.post(new MessageHolder(messageEditText.getText().toString()));

                // The field's text is cleared only in the MessageSentEvent handler, so a failed
                // send keeps what was typed.
                KeyboardUtils.hideKeyboardFromWindow(EasyhuntApp.appContext, messageEditText);
                messageEditText.clearFocus();
            }
        });

        // Sets the initial state now that both the text field and the button exist.
        updateSendButtonState();

        // Assigned after the click listener is attached. The listener reads the field at click
        // time, and every user checks for null because findViewById can return null.
        loadingView = view.findViewById(R.id.loadingView);

        if (loadingView != null) {
            ViewCompat.setAccessibilityDelegate(loadingView, null);
        }

        // Only a negative button is set, and it closes the dialog through DismissClickListener.
        Dialog builder = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setNegativeButton(R.string.cancel_button, new DismissClickListener())
                .create();

        if (builder.getWindow() != null) {
            int margin = getResources().getDimensionPixelOffset(R.dimen.ml_padding);
            int bottomMargin = getResources().getDimensionPixelOffset(R.dimen.xl_padding);
            // The white background is inset by ml_padding on the left, top and right sides and by
            // xl_padding at the bottom.
            final InsetDrawable drawable = new InsetDrawable(new ColorDrawable(Color.WHITE), margin, margin, margin, bottomMargin);
            builder.getWindow().setBackgroundDrawable(drawable);
        }

        ((AppComponent) ServiceLocator.getComponent()).getEventBus().post(new ChatBadgeEvent());

        return builder;
    }

    /**
     * Only hides the loading view; the typed text and the list stay as they are.
     */
    public void onEvent(MessageSendFailedEvent sendMessageFailedEvent) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: text "  " trims to empty, so the button is disabled even when online; "hi" enables
     * it only while isOnline() is true. The null check covers calls made when onCreateDialog
     * returned the bare dialog and no views exist.
     */
    public final void updateSendButtonState() {
        if (sendButton != null) {
            sendButton.setEnabled(!TextUtils.isEmpty(messageEditText.getText().toString().trim()) && isOnline());
        }
    }

    /**
     * Clears the input, reloads the team's stored messages, appends a message built from the event
     * and scrolls to it.
     */
    public void onEvent(MessageSentEvent receivedEvent) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        messageEditText.setText("");

        ShootObservation newMessage = receivedEvent.message;
        // A display-only EHChatMessage copied from the ShootObservation. The username comes from
        // currentUsername, not from the event.
        EHChatMessage message = new EHChatMessage();
        message.setUpdated(newMessage.getUpdated());
        message.setMessage(newMessage.getMessage());
        message.setLatitude((double) newMessage.getLatitude());
        message.setLongitude((double) newMessage.getLongitude());
        message.setIsNotification(newMessage.isNotification());
        message.setUsername(currentUsername);
        message.setShootObservedId(newMessage.getShootObservedId());

        // Refilled in place because ChatAdapter holds this same list. The new message is appended
        // after the query results, so it is always shown last.
        messages.clear();
        messages.addAll(HuntingQueries.findChatMessagesForCurrentTeam());
        messages.add(message);

        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    /**
     * Reloads from the store without scrolling, then posts a ChatBadgeEvent on the component's
     * event bus, as onCreateDialog also does.
     */
    public void onEvent(UpdateChatMessagesEvent updateChatMessagesEvent) {
        messages.clear();
        messages.addAll(HuntingQueries.findChatMessagesForCurrentTeam());

        adapter.notifyDataSetChanged();

        ((AppComponent) ServiceLocator.getComponent()).getEventBus().post(new ChatBadgeEvent());
    }

    /**
     * Closes the dialog whichever button index it receives.
     */
    public static final class DismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
        }
    }

    /**
     * Renders one row per message and groups the rows under two sticky header ids, today and not
     * today.
     */
    public final class ChatAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        /**
         * The same list object as ChatDialog.messages.
         */
        public final List<EHChatMessage> items;
        public LayoutInflater inflater;

        public ChatAdapter(Context context, List<EHChatMessage> chatMessages) {
            inflater = LayoutInflater.from(context);
            items = chatMessages;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position serves as the id, so ids change when the list is reloaded.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused. Every text, icon, clip, frame visibility, alpha, scale type and
            // click listener below is set on every path, so a recycled row does not keep values
            // from its previous message.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.dialog_chat_item, null);
            }

            TextView messageText = (TextView) convertView.findViewById(R.id.messageText);
            final EHChatMessage message = items.get(position);

            // When no user matches, the raw username is shown; otherwise first and last name
            // joined by a space.
            final EHUser user = HuntingQueries.findUserByUsernameOrEmail(message.getUsername());
            TextView usernameText = (TextView) convertView.findViewById(R.id.usernameText);
            usernameText.setText(user == null ? message.getUsername() : (user.getFirstName() + " " + user.getLastName()));

            EHHuntingReportItem currentItem = null;
            // The report item is looked up only when the message links to one, and the animal only
            // when that item is found.
            if (message.getShootObservedId() != null) {
                currentItem = HuntingQueries.findHuntingReportItemById(message.getShootObservedId());
            }

            EHAnimal animal = null;
            if (currentItem != null) {
                animal = HuntingQueries.findAnimalByCode(currentItem.getAnimalCode());
            }

            // Report-linked messages whose animal is known show a summary instead of their text. The
            // hunter and stand lines are added only when present, and an empty stand is skipped.
            if (currentItem != null && animal != null) {
                String labelMessage;
                // Example: type "Shot" with animal "Moose", a person and stand "A1" gives three
                // lines: "Shot: Moose", the hunter label followed by the person, and the stand
                // label followed by ": A1".
                labelMessage = String.format("%s: %s", currentItem.getTypeString(), animal.getName());

                if (currentItem.getPerson() != null) {
                    labelMessage = String.format("%s\n%s %s", labelMessage, ResourceProvider.getInstance().getString(R.string.hunter), currentItem.getPerson());
                }

                if (currentItem.getStand() != null && currentItem.getStand().length() != 0) {
                    labelMessage = String.format("%s\n%s: %s", labelMessage, ResourceProvider.getInstance().getString(R.string.stand_dialog_title), currentItem.getStand());
                }

                messageText.setText(labelMessage);
            } else {
                messageText.setText(message.getMessage());
            }

            TextView timeText = (TextView) convertView.findViewById(R.id.timeText);
            // updated is in seconds. Multiplying by 1000 as a long gives milliseconds, so 90
            // becomes 90000. Only hours and minutes are shown, and the header gives the day.
            Date date = new Date((long) message.getUpdated() * 1000l);
            timeText.setText((new SimpleDateFormat("HH:mm")).format(date));

            final ImageView chatIcon, chatIconFrame;
            chatIcon = (ImageView) convertView.findViewById(R.id.chatIcon);
            chatIconFrame = (ImageView) convertView.findViewById(R.id.chatIconFrame);

            // Icon choice in order: the note icon for notifications, then the report item's own
            // image, then a round-clipped placeholder with its frame, which the user's thumbnail
            // replaces once it loads.
            if (message.getIsNotification()) {
                chatIcon.setImageResource(R.drawable.note_icon);
                chatIcon.setClipToOutline(false);
                chatIconFrame.setVisibility(View.GONE);
            } else if (currentItem != null) {
                chatIcon.setImageResource(currentItem.getImageIdentifier());
                chatIcon.setClipToOutline(false);
                chatIconFrame.setVisibility(View.GONE);
            } else { // try using picasso
                chatIcon.setImageResource(R.drawable.chat_placeholder_online);
                chatIcon.setClipToOutline(true);
                chatIconFrame.setVisibility(View.VISIBLE);

                if (user != null) {
                    String thumbnailUrl = user.getThumbnailUrl();

                    if (!TextUtils.isEmpty(thumbnailUrl)) {
                        // Picasso loads in the background, and the target swaps in the bitmap when
                        // it arrives.
                        Picasso.get().load(thumbnailUrl).into(new PlaceholderTarget() {
                            @Override
                            public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                                chatIcon.setImageBitmap(bitmap);

                                chatIcon.setClipToOutline(true);
                                chatIconFrame.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }

            boolean isLoggedUser = message.getUsername().equals(currentUsername);
            // Precedence groups this as (user known and (notification or own message)) or (user
            // known with at least one position). Example: another user with no positions is
            // inactive, so the icon is dimmed to alpha 130 of 255 and a tap shows the offline-user
            // error.
            boolean isActiveUser = user != null && (message.getIsNotification() || isLoggedUser) || !(user == null || user.getPositions().size() == 0);
            chatIcon.setImageAlpha(isActiveUser ? 255 : 130);
            // Notification and own-message icons keep their aspect ratio; the others are stretched
            // to fill the view.
            chatIcon.setScaleType(message.getIsNotification() || isLoggedUser ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY);

            // Copied into a final local so the click listener can capture it.
            final EHHuntingReportItem reportItem = currentItem;
            chatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Only the offline-user branch shows an error and skips the dismiss()
                    // call.
                    if (message.getIsNotification()) {
                        Long id = message.getId();
                        message.getMessage();
                        EasyhuntApp.eventBus.post(new ShowNoteOnMapEvent(id));
                        dismiss();
                    } else if (reportItem != null) {
                        EasyhuntApp.eventBus.post(new ShowReportItemOnMapEvent(reportItem.getId()));
                        dismiss();
                    } else if (!isActiveUser) {
                        EasyhuntApp.eventBus.post(new ErrorMessageEvent(EasyhuntApp.appContext.getString(R.string.error_offline_user_title), EasyhuntApp.appContext.getString(R.string.error_offline_user_message)));
                    } else {
                        EasyhuntApp.eventBus.post(new ShowUserOnMapEvent(message.getUsername()));
                        dismiss();
                    }
                }
            });

            return convertView;
        }

        @Override
        public final long getHeaderId(int position) {
            // Returns 1 for messages updated today and 0 for all others, so there are only two
            // header ids. It reads messages, which is the same list as items.
            return DateUtils.isToday((long) messages.get(position).getUpdated() * 1000) ? 1 : 0;
        }

        @Override
        public final View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_header, parent, false);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.title);
            // Uses the same today test as getHeaderId, so the title always matches the id:
            // today_chat for 1, and yesterday_chat for any message not updated today.
            if (DateUtils.isToday((long) messages.get(position).getUpdated() * 1000)) {
                textView.setText(R.string.today_chat);
            } else {
                textView.setText(R.string.yesterday_chat);
            }

            typefaceHelper.translateView(convertView);

            return convertView;
        }

        /**
         * On a team change, empties the shared list and refreshes through the dialog's adapter
         * field, which refers to this same adapter.
         */
        public void onEventMainThread(final TeamChangedEvent teamChangedEvent) {
            messages.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
