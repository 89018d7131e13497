/*
 * Binds conversation items into message rows. Each row shows an avatar loaded with Picasso, the
 * message text, the subject, a relative date, a clickable readers line, an edited marker and a
 * nested list of attachment names. The item's message type serves as the view type and chooses
 * between the own-message layout and the other-user layout. Type 2 also prefixes the text with the
 * sender's name in bold. The callbacks passed in go to each holder, which wraps them weakly and
 * hands them on to the nested attachment adapter.
 */
package app.syledor.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.ConversationCallbacks;
import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHSyledorConversationItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import formatting.RelativeTimeFormatter;
import di.AppComponent;
import di.ServiceLocator;
import resources.ResourceProvider;
import app.syledor.ReadersSpannableString;
import app.helpers.RoundIconTransformation;
import app.zalvotor.ui.ViewInflater;
import widgets.TextViewHelper;

import java.util.List;

public final class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ConversationCallbacks itemListener;
    /**
     * getItemCount treats null as empty, while getItemViewType and binding index the list
     * directly.
     */
    public List<EHSyledorConversationItem> items = null;

    public MessageListAdapter(List<EHSyledorConversationItem> list, ConversationCallbacks conversationCallbacks) {
        int initState = EasyhuntApp.initState;
        AppComponent appComponent = (AppComponent) ServiceLocator.getComponent();
        Context context = appComponent.contextProvider.get();
        ResourceProvider resourceProvider = appComponent.resourceProviderProvider.get();
        this.items = list;
        this.itemListener = conversationCallbacks;
    }

    @Override
    public final long getItemId(int i) {
        List<EHSyledorConversationItem> list = this.items;
        // Ids come from the item data, or -1 when there is no list.
        return list != null ? list.get(i).getId() : -1;
    }

    @Override
    public final int getItemViewType(int i) {
        // The same value picks the layout in onCreateViewHolder and the text formatting in
        // onBindViewHolder.
        return this.items.get(i).getMessageType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        EHSyledorConversationItem eHSyledorConversationItem = this.items.get(position);
        if (eHSyledorConversationItem.hasProfileImage()) {
            String profileImageUrl = eHSyledorConversationItem.getProfileImageUrl();
            RequestCreator requestCreator = Picasso.get().load(profileImageUrl);
            requestCreator.transform(new RoundIconTransformation());
            requestCreator.error(R.drawable.avatar_icon);
            requestCreator.into(messageViewHolder.userImage, null);
        } else {
            // Cancels any pending load for this recycled view, so an earlier user's image cannot
            // arrive after the default avatar is set.
            Picasso.get().cancelRequest(messageViewHolder.userImage);
            messageViewHolder.userImage.setImageResource(R.drawable.avatar_icon);
        }
        // The holder's view type equals the item's message type it was created for.
        int viewType = holder.getItemViewType();
        if (viewType == 2) {
            // For example, sender "Ann" with text "hi" gives "Ann: hi".
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(eHSyledorConversationItem.getSenderName() + ": " + eHSyledorConversationItem.getText());
            StyleSpan styleSpan = new StyleSpan(1);
            // StyleSpan(1) is bold. The end is the name length plus one, so in "Ann: hi" the range
            // 0 to 4 makes "Ann:" bold and leaves the rest plain. Flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not bolded.
            spannableStringBuilder.setSpan(styleSpan, 0, eHSyledorConversationItem.getSenderName().length() + 1, 33);
            messageViewHolder.messageView.setText(spannableStringBuilder);
        } else {
            messageViewHolder.messageView.setText(eHSyledorConversationItem.getText());
        }
        messageViewHolder.titleView.setText(eHSyledorConversationItem.getSubject());
        // A missing update time shows an empty string rather than stale text left from a recycled
        // row.
        if (eHSyledorConversationItem.getUpdated() != null) {
            messageViewHolder.dateView.setText(RelativeTimeFormatter.getInstance().format(eHSyledorConversationItem.getUpdated().longValue()));
        } else {
            messageViewHolder.dateView.setText("");
        }
        messageViewHolder.readCountView.setText(new ReadersSpannableString(eHSyledorConversationItem.getReadersString(), eHSyledorConversationItem.getReaders()));
        // Lets any clickable spans in the readers text respond to taps.
        messageViewHolder.readCountView.setMovementMethod(LinkMovementMethod.getInstance());
        messageViewHolder.itemId = eHSyledorConversationItem.getId();
        List attachmentsArray = eHSyledorConversationItem.getAttachmentsArray();
        messageViewHolder.attachmentNames = attachmentsArray;
        // A new layout manager and a new adapter are created on every bind, so the nested list
        // always shows this item's attachments under this item's id.
        messageViewHolder.attachmentRecycler.setLayoutManager(new LinearLayoutManager(messageViewHolder.attachmentRecycler.getContext()));
        // Must run after itemId is set above, because the adapter copies that id into each of its
        // rows.
        messageViewHolder.attachmentAdapter = new AttachmentListAdapter(
                attachmentsArray,
                messageViewHolder.listener,
                messageViewHolder.itemId,
                Boolean.valueOf(messageViewHolder.infoButton != null));
        messageViewHolder.attachmentAdapter.setHasStableIds(true);
        messageViewHolder.attachmentRecycler.setAdapter(messageViewHolder.attachmentAdapter);
        boolean isMessageEdited = eHSyledorConversationItem.isMessageEdited();
        ImageView imageView = messageViewHolder.pencilImage;
        // Resource 0 clears the image, so a recycled row for an unedited message shows no pencil.
        int i3 = 0;
        if (isMessageEdited) {
            i3 = R.drawable.pencil_black;
        }
        imageView.setImageResource(i3);
        TextViewHelper.prepareTextView(messageViewHolder.messageView);
    }

    @Override
    public final int getItemCount() {
        List<EHSyledorConversationItem> list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Type 1 gets the own-message layout and every other type shares the other-user layout.
        // Type 2 differs only in how binding formats its text.
        if (i == 1) {
            view = ViewInflater.inflate(viewGroup, R.layout.syledor_my_message_item, viewGroup, false);
        } else if (i != 2) {
            view = ViewInflater.inflate(viewGroup, R.layout.syledor_user_message_item, viewGroup, false);
        } else {
            view = ViewInflater.inflate(viewGroup, R.layout.syledor_user_message_item, viewGroup, false);
        }
        return new MessageViewHolder(view, this.itemListener);
    }
}
