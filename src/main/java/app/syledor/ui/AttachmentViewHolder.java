/*
 * Holds one attachment row made of a name text and a remove button. Clicks on either view are
 * forwarded to weakly held conversation callbacks, tagged with the owning message id and the
 * displayed name. When the attachment does not belong to the logged user, the remove button is
 * hidden and disabled.
 */
package app.syledor.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.events.ConversationCallbacks;
import com.application.hunting.R;

import java.lang.ref.WeakReference;

public final class AttachmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public Long itemId;
    public WeakReference<ConversationCallbacks> listener;
    public ImageButton removeButton;
    public TextView textView;

    public AttachmentViewHolder(View view, WeakReference<ConversationCallbacks> itemListener, Long itemId, Boolean isLoggedUserAttachment) {
        super(view);
        this.listener = itemListener;
        this.itemId = itemId;
        this.removeButton = (ImageButton) view.findViewById(R.id.remove_attachment_button);
        this.textView = (TextView) view.findViewById(R.id.attachment_text_view);
        if (!isLoggedUserAttachment) {
            // 4 is View.INVISIBLE, so the button keeps its space and the row layout does not
            // shift.
            this.removeButton.setVisibility(4);
            this.removeButton.setEnabled(false);
        }
        // The listener is attached even when the button is disabled, but a disabled button
        // delivers no clicks.
        this.removeButton.setOnClickListener(this);
        this.textView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Compares ids to tell which child was tapped, so the two ids in the layout must differ.
        // The name passed on is read from the text view at click time.
        if (view.getId() == this.removeButton.getId()) {
            this.listener.get().onConversationOpened(this.itemId, this.textView.getText().toString());
        } else if (view.getId() == this.textView.getId()) {
            this.listener.get().onConversationDeleted(this.itemId, this.textView.getText().toString());
        }
    }
}
