/*
 * Binds conversations into list rows that show the subject, participant names, relative update
 * time and read state, plus up to four round participant avatars loaded with Picasso. Rows are
 * clickable, and their texts enabled, only while the login manager reports online. Each bind
 * stores the conversation on its ConversationViewHolder, whose click posts an event to open it.
 */
package app.syledor.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.dao.EHSyledorConversationParticipant;
import com.application.hunting.login.EHLoginManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import formatting.RelativeTimeFormatter;
import di.ServiceLocator;
import app.helpers.RoundIconTransformation;
import app.zalvotor.ui.ViewInflater;

import java.util.List;
import java.util.Objects;

public final class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount treats null as empty, while binding indexes the list directly.
     */
    public List<EHSyledorConversation> conversations = null;

    public ConversationListAdapter(List<EHSyledorConversation> list) {
        int initState = EasyhuntApp.initState;
        Objects.requireNonNull(ServiceLocator.getComponent());
        this.conversations = list;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
        EHSyledorConversation eHSyledorConversation = this.conversations.get(position);
        List<EHSyledorConversationParticipant> participants = eHSyledorConversation.getParticipants();
        // Stored so the holder's click handler knows which conversation to open.
        conversationViewHolder.conversation = eHSyledorConversation;
        // Evaluated on each bind, so a change in online state only affects rows bound afterwards.
        conversationViewHolder.layout.setClickable(isLoggedIn());
        conversationViewHolder.titleView.setText(eHSyledorConversation.getSubject());
        conversationViewHolder.titleView.setEnabled(isLoggedIn());
        conversationViewHolder.participantsView.setText(eHSyledorConversation.getParticipantsString());
        conversationViewHolder.participantsView.setEnabled(isLoggedIn());
        conversationViewHolder.dateView.setText(RelativeTimeFormatter.getInstance().format(eHSyledorConversation.getUpdated().longValue()));
        // 4 is INVISIBLE and 0 is VISIBLE. The plus marker appears only when there are more
        // participants than the four avatar slots, so 5 participants show it and 4 hide it.
        conversationViewHolder.plusImage.setVisibility(participants.size() <= 4 ? 4 : 0);
        // Read conversations hide the icon and unread ones show it.
        conversationViewHolder.readIcon.setVisibility(eHSyledorConversation.getIsRead().booleanValue() ? 4 : 0);
        if (participants.size() != 0) {
            loadParticipantImage(
                    participants.get(0),
                    conversationViewHolder.firstParticipantImage);
        }
        // Slots two to four are filled only when that many participants exist. Otherwise the slot
        // is cleared, so a recycled row does not keep avatars from an earlier conversation.
        if (participants.size() > 1) {
            loadParticipantImage(
                    participants.get(1),
                    conversationViewHolder.secondParticipantImage);
        } else {
            // Cancelling first stops a load started at an earlier bind from landing after the
            // clear. Resource 0 removes the image.
            Picasso.get().cancelRequest(conversationViewHolder.secondParticipantImage);
            conversationViewHolder.secondParticipantImage.setImageResource(0);
        }
        if (participants.size() > 2) {
            loadParticipantImage(
                    participants.get(2),
                    conversationViewHolder.thirdParticipantImage);
        } else {
            Picasso.get().cancelRequest(conversationViewHolder.thirdParticipantImage);
            conversationViewHolder.thirdParticipantImage.setImageResource(0);
        }
        if (participants.size() > 3) {
            loadParticipantImage(
                    participants.get(3),
                    conversationViewHolder.fourthParticipantImage);
        } else {
            Picasso.get().cancelRequest(conversationViewHolder.fourthParticipantImage);
            conversationViewHolder.fourthParticipantImage.setImageResource(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ConversationViewHolder(ViewInflater.inflate(viewGroup, R.layout.syledor_list_item, viewGroup, false));
    }

    /**
     * With a profile image, it loads the URL through a round transformation and falls back to the
     * default avatar on error. Without one, it cancels any pending load on the view and shows the
     * default avatar directly.
     */
    public final void loadParticipantImage(EHSyledorConversationParticipant eHSyledorConversationParticipant, ImageView imageView) {
        if (eHSyledorConversationParticipant.hasProfileImage()) {
            String profileImageUrl = eHSyledorConversationParticipant.getProfileImageUrl();
            RequestCreator requestCreator = Picasso.get().load(profileImageUrl);
            requestCreator.transform(new RoundIconTransformation());
            requestCreator.error(R.drawable.avatar_icon);
            requestCreator.into(imageView, null);
            return;
        }
        Picasso.get().cancelRequest(imageView);
        imageView.setImageResource(R.drawable.avatar_icon);
    }

    @Override
    public final int getItemCount() {
        List<EHSyledorConversation> list = this.conversations;
        return list != null ? list.size() : 0;
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the position.
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return i;
    }

    /**
     * Rechecked on every call, and used for both the clickable and the enabled states during bind.
     */
    public final boolean isLoggedIn() {
        return EHLoginManager.getInstance().isOnline();
    }
}
