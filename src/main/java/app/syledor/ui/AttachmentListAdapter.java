/*
 * Lists attachment names as text rows inside one message. Every row holder receives the same
 * callbacks, message id and ownership flag that were given to the constructor. A tap therefore
 * reports the message it belongs to along with the name shown. A null list is shown as an empty
 * one.
 */
package app.syledor.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.events.ConversationCallbacks;
import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import di.ServiceLocator;
import app.zalvotor.ui.ViewInflater;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public final class AttachmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public WeakReference<ConversationCallbacks> itemListener;
    public Long itemId;
    public List<String> attachments = null;
    /**
     * Passed to every holder, where it decides whether the row's remove button is shown and
     * enabled.
     */
    public Boolean isLoggedUserAttachment;

    public AttachmentListAdapter(List<String> attachments, WeakReference<ConversationCallbacks> itemListener, Long itemId, Boolean isLoggedUserAttachment) {
        int initState = EasyhuntApp.initState;
        // Fails with a NullPointerException at construction if the dependency component has not
        // been set up yet.
        Objects.requireNonNull(ServiceLocator.getComponent());
        this.attachments = attachments;
        this.itemListener = itemListener;
        this.itemId = itemId;
        this.isLoggedUserAttachment = isLoggedUserAttachment;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AttachmentViewHolder) holder).textView.setText(this.attachments.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each new holder gets the adapter's shared listener, message id and ownership flag, not
        // per-row values.
        return new AttachmentViewHolder(ViewInflater.inflate(viewGroup, R.layout.syledor_attachment_item, viewGroup, false), this.itemListener, this.itemId, this.isLoggedUserAttachment);
    }

    @Override
    public final int getItemCount() {
        // Reads the field once into a local so that the null check and size() use the same
        // reference.
        List<String> list = this.attachments;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
