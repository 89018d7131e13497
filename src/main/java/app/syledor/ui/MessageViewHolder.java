/*
 * Caches the views of one message row and holds per-bind state that MessageListAdapter writes: the
 * message id, the attachment names and the nested adapter. The callbacks are kept through a weak
 * reference, which is shared with the nested attachment adapter. A tap on the info button reports
 * the tapped view and the message id through onConversationClicked.
 */
package app.syledor.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import app.events.ConversationCallbacks;

import java.lang.ref.WeakReference;
import java.util.List;

public final class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set on every bind. It is read by the info click and also passed to the attachment adapter.
     */
    public Long itemId;
    public List<String> attachmentNames;
    public AttachmentListAdapter attachmentAdapter;
    public TextView dateView;
    public WeakReference<ConversationCallbacks> listener;
    /**
     * Null when the inflated layout has no such button. Its presence also marks the attachment
     * rows as removable.
     */
    public ImageButton infoButton;
    public TextView messageView;
    public ImageView pencilImage;
    public RecyclerView attachmentRecycler;
    public TextView readCountView;
    public TextView titleView;
    public ImageView userImage;

    public MessageViewHolder(View view, ConversationCallbacks conversationCallbacks) {
        super(view);
        this.listener = new WeakReference<>(conversationCallbacks);
        this.userImage = (ImageView) view.findViewById(R.id.syledor_user_image);
        this.infoButton = (ImageButton) view.findViewById(R.id.info_image_button);
        this.titleView = (TextView) view.findViewById(R.id.post_title_text_view);
        this.messageView = (TextView) view.findViewById(R.id.post_message_text_view);
        this.readCountView = (TextView) view.findViewById(R.id.read_count_text_view);
        this.dateView = (TextView) view.findViewById(R.id.message_date_text_view);
        this.pencilImage = (ImageView) view.findViewById(R.id.pencil_image);
        this.attachmentRecycler = (RecyclerView) view.findViewById(R.id.attachment_recycler_view);
        // The link color is read from app resources once, when the holder is created.
        this.messageView.setLinkTextColor(EasyhuntApp.appContext.getResources().getColor(R.color.mapbox_blue));
        // A listener is attached only when the layout provides the button.
        if (this.infoButton != null) {
            this.infoButton.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        // Only the info button registers this listener, so clicks from any other id are ignored.
        if (view.getId() == this.infoButton.getId()) {
            this.listener.get().onConversationClicked(view, itemId);
        }
    }
}
