/*
 * Caches the views of one conversation row and turns a tap on the row layout into an
 * OpenConversationEvent posted on the app event bus. The adapter sets conversation on each bind,
 * and until then a tap does nothing.
 */
package app.syledor.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHSyledorConversation;
import conversation.OpenConversationEvent;

public final class ConversationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView readIcon;
    /**
     * Written by ConversationListAdapter.onBindViewHolder and null before the first bind.
     */
    public EHSyledorConversation conversation;
    public TextView dateView;
    public ImageView firstParticipantImage;
    public ImageView fourthParticipantImage;
    /**
     * The only view with a click listener. The adapter toggles whether it is clickable based on
     * the login state.
     */
    public ViewGroup layout;
    public TextView participantsView;
    public ImageView plusImage;
    public ImageView secondParticipantImage;
    public ImageView thirdParticipantImage;
    public TextView titleView;

    public ConversationViewHolder(View view) {
        super(view);
        this.layout = (ViewGroup) view.findViewById(R.id.syledorItemLayout);
        this.titleView = (TextView) view.findViewById(R.id.conversationTitleTextView);
        this.participantsView = (TextView) view.findViewById(R.id.conversationParticipantsTextView);
        this.dateView = (TextView) view.findViewById(R.id.conversationDateTextView);
        this.firstParticipantImage = (ImageView) view.findViewById(R.id.firstParticipantPicture);
        this.secondParticipantImage = (ImageView) view.findViewById(R.id.secondParticipantPicture);
        this.thirdParticipantImage = (ImageView) view.findViewById(R.id.thirdParticipantPicture);
        // The four avatar slots are filled in order by the adapter. When there are fewer
        // participants, the later slots are cleared.
        this.fourthParticipantImage = (ImageView) view.findViewById(R.id.forthParticipantPicture);
        this.plusImage = (ImageView) view.findViewById(R.id.plusPicture);
        this.readIcon = (ImageView) view.findViewById(R.id.readIcon);
        this.layout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        EHSyledorConversation eHSyledorConversation = this.conversation;
        // Guards against a tap that arrives before any bind.
        if (eHSyledorConversation != null) {
            EasyhuntApp.eventBus.post(new OpenConversationEvent(eHSyledorConversation));
        }
    }
}
