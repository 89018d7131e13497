/*
 * Binds calendar invitations to rows that show an avatar, a full name, an editable comment, an
 * answer button and a save button. The answer's text, icon and background color follow the
 * invitation's answer. Both buttons are enabled only when the app is online and the invitation
 * lets the current team and user reply. Tapping a button posts an InvitationAnswerUpdate or an
 * InvitationCommentEvent with the invitation id on the event bus. Both buttons share one width,
 * measured once with a paint copied from the first holder created, so a holder must exist before
 * the first bind computes it.
 */
package calendar.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHCalendarInvitation;
import com.application.hunting.dao.EHCalendarInvitation.InvitationAnswer;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.calendar.requests.InvitationAnswerUpdate;
import app.calendar.requests.InvitationCommentEvent;

import app.zalvotor.ui.ViewInflater;

import app.helpers.ColorUtils;
import app.helpers.TeamUtils;

import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import resources.ResourceProvider;

import di.AppComponent;
import di.ServiceLocator;

public final class InvitationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A rebind that carries this payload (or PAYLOAD_CONNECTIVITY_CHANGED) skips resetting the
     * comment text. payloads.contains compares the boxed Integer by equals.
     */
    public static final Integer PAYLOAD_COMMENT_CHANGE = 1;
    /**
     * Rebinds the rows after the online state changed; the comment being typed is kept too.
     */
    public static final Integer PAYLOAD_CONNECTIVITY_CHANGED = 2;
    public Context context;
    public ResourceProvider strings;
    /**
     * A value of 0 means not yet measured. After the first computeButtonWidth call it stays fixed
     * for the adapter's lifetime.
     */
    public int buttonWidth = 0;
    /**
     * Stays null until the first InvitationViewHolder copies its answer button's paint into it.
     */
    public TextPaint measurePaint = null;
    /**
     * Sets the square bounds of the answer icon and adds to the shared button width.
     */
    public int buttonImageSize;
    public int paddingLeft;
    public int paddingRight;
    public int drawablePadding;
    /**
     * The team and user id are read once, at construction, and every canUserReply check uses them.
     */
    public UsernameAndPasswordLogin.Response.Team team = null;
    public Long userId = null;
    public String saveLabel;
    public List<EHCalendarInvitation> invitations = null;

    public InvitationAdapter() {
        AppComponent appComponent = (AppComponent) ServiceLocator.getComponent();
        context = appComponent.contextProvider.get();
        strings = appComponent.resourceProviderProvider.get();
        buttonImageSize = context.getResources().getDimensionPixelSize(R.dimen.s_button_image_size);
        // A single s_padding dimension serves as the left, right and compound-drawable padding.
        paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.s_padding);
        paddingRight = paddingLeft;
        drawablePadding = paddingLeft;
        saveLabel = strings.getString(R.string.save_button);
        team = TeamUtils.getCurrentTeam();
        userId = Prefs.getUserId();
    }

    @Override
    public long getItemId(int position) {
        return (invitations != null) ? invitations.get(position).getId() : -1L;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Passes an empty payload list, so commentChanged is false and a full bind always resets
        // the comment from the invitation.
        bindInvitation(viewHolder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        bindInvitation(viewHolder, position, payloads);
    }

    private void bindInvitation(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        InvitationViewHolder holder = (InvitationViewHolder) viewHolder;
        EHCalendarInvitation invitation = invitations.get(position);
        // Either payload counts as a partial rebind that must keep whatever the user has typed.
        boolean commentChanged = payloads.contains(PAYLOAD_COMMENT_CHANGE) || payloads.contains(PAYLOAD_CONNECTIVITY_CHANGED);

        // A null entry hides the row but keeps its space, because INVISIBLE is used rather than
        // GONE.
        if (invitation != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.invitation = invitation;

            boolean canUserReply = invitation.canUserReply(team, userId);
            boolean isCommandEnabled = EHLoginManager.getInstance().isOnline() && canUserReply;

            // Cancels any load still pending from this holder's previous row, so a late response
            // cannot put another user's avatar here.
            Picasso.get().cancelRequest(holder.avatarView);
            holder.avatarView.setImageDrawable(null);

            if (invitation.hasImage()) {
                RequestCreator requestCreator = Picasso.get().load(invitation.getImageUrl());
                requestCreator.noFade();
                requestCreator.centerCrop();
                requestCreator.placeholder(R.drawable.avatar_icon);
                requestCreator.error(R.drawable.avatar_icon);
                requestCreator.into(holder.avatarView, null);
            } else {
                Drawable avatarDrawable = ResourcesCompat.getDrawable(context.getResources(),
                                                                                R.drawable.avatar_icon, null
                );
                holder.avatarView.setImageDrawable(avatarDrawable);
            }

            holder.nameView.setText(invitation.getFullName());

            // Keeps the text the user typed on a PAYLOAD_COMMENT_CHANGE or PAYLOAD_CONNECTIVITY_CHANGED rebind.
            if (!commentChanged) {
                holder.commentEdit.setText(invitation.getComment());
            }

            holder.commentEdit.setEnabled(canUserReply);

            InvitationAnswer answer = InvitationAnswer.fromString(invitation.getAnswer());
            int drawId;
            // White is the default background, kept for UNEXPECTED and any answer without its own
            // case.
            int colorId = R.color.caldroid_white;

            switch (answer) {

                case UNEXPECTED:
                    drawId = R.drawable.question_icon;
                    break;
                case YES:
                    drawId = R.drawable.following_icon;
                    colorId = R.color.button_green_answer;
                    break;
                case NO:
                    drawId = R.drawable.decline_icon;
                    colorId = R.color.button_red_answer;
                    break;
                case MAYBE:
                    drawId = R.drawable.maybe_yellow;
                    colorId = R.color.button_yellow_answer;
                    break;
                default:
                    drawId = R.drawable.question_icon;
                    break;
            }

            // Mutating gives this row its own drawable state, so the alpha change below does not
            // fade other users of the same drawable.
            Drawable icon = ContextCompat.getDrawable(context, drawId).mutate();

            // Bounds must be set because setCompoundDrawables uses the drawable's own bounds. With
            // a size of 48 the bounds run from 0 to 47.
            icon.setBounds(0, 0, buttonImageSize - 1, buttonImageSize - 1);

            if (!isCommandEnabled) {
                // Alpha runs from 0 to 255, so 127 draws the icon at about half opacity to show
                // the button is disabled.
                icon.setAlpha(127);
            }

            holder.answerButton.setText(answer.getLocalizedTitle());
            holder.answerButton.setBackgroundColor(ColorUtils.getColor(colorId));
            holder.answerButton.setCompoundDrawables(null, null, icon, null);
            // Every answer and save button gets the same cached width, whatever text it currently
            // shows.
            holder.answerButton.setWidth(computeButtonWidth());
            holder.answerButton.setEnabled(isCommandEnabled);

            holder.saveButton.setText(saveLabel);
            holder.saveButton.setWidth(computeButtonWidth());
            holder.saveButton.setEnabled(isCommandEnabled);
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View invitationItem = ViewInflater.inflate(parent, R.layout.calendar_invitation_item, parent, false);

        strings.translateView(invitationItem);
        return new InvitationViewHolder(invitationItem);
    }

    /**
     * Returns the width of the widest localized answer title or save label, rounded up, plus both
     * side paddings, the drawable padding and the icon size. For example, paddings of 16 each, a
     * widest text of 60.2 (which becomes 61) and a 24 icon give 16+16+16+61+24 = 133. UNEXPECTED
     * is left out of the measurement. Because measurePaint must already be set, this is only safe
     * after a holder has been created.
     */
    public int computeButtonWidth() {
        if (buttonWidth == 0) {
            int textWidth = 0;
            for (InvitationAnswer answer : InvitationAnswer.values()) {
                if (answer != InvitationAnswer.UNEXPECTED) {
                    textWidth = Math.max(textWidth, (int) Math.ceil(measurePaint.measureText(answer.getLocalizedTitle()))
                    );
                }
            }
            textWidth = Math.max(textWidth, (int) Math.ceil(measurePaint.measureText(saveLabel)));
            buttonWidth = paddingLeft + paddingRight + drawablePadding + textWidth + buttonImageSize;
        }
        return buttonWidth;
    }

    @Override
    public int getItemCount() {
        return (invitations != null) ? invitations.size() : 0;
    }


    public final class InvitationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ImageView avatarView;
        public Button saveButton;
        public Button answerButton;
        public EditText commentEdit;
        public EHCalendarInvitation invitation;

        public InvitationViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.userProfileImageView);
            nameView = (TextView) itemView.findViewById(R.id.userFullNameTextView);
            commentEdit = (EditText) itemView.findViewById(R.id.commentEditText);
            answerButton = (Button) itemView.findViewById(R.id.answerButton);
            answerButton.setPadding(paddingLeft, 0, paddingRight, 0);
            answerButton.setCompoundDrawablePadding(drawablePadding);
            answerButton.setOnClickListener(this);
            saveButton = (Button) itemView.findViewById(R.id.saveButton);
            saveButton.setPadding(paddingLeft, 0, paddingRight, 0);
            saveButton.setOnClickListener(this);
            // Only the first holder created copies its paint; every later holder reuses that
            // measurement paint.
            if (measurePaint == null) {
                measurePaint = new TextPaint(answerButton.getPaint());
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.answerButton) {
                // Posts the invitation id together with the value of getInvitationAnswer on the
                // invitation bound last.
                EasyhuntApp.eventBus.post(new InvitationAnswerUpdate(invitation.getId(), invitation.getInvitationAnswer()));
            } else if (id == R.id.saveButton) {
                // Sends the text now in the field, which may differ from the invitation's stored
                // comment.
                EasyhuntApp.eventBus.post(new InvitationCommentEvent(invitation.getId(), commentEdit.getText().toString())
                );
            }
        }
    }
}
