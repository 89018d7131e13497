/*
 * Makes a participant's name clickable so that, when the user is online, the participant's id is
 * posted on the app event bus.
 */
package app.syledor;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHSyledorConversationParticipant;
import com.application.hunting.login.EHLoginManager;

import app.dao.keys.IdHolder;

public final class ParticipantClickableSpan extends ClickableSpan {

    public EHSyledorConversationParticipant participant;

    public ParticipantClickableSpan(EHSyledorConversationParticipant participant) {
        this.participant = participant;
    }

    @Override
    public final void onClick(View v) {
        // Offline clicks are ignored, and the online state is read at click time.
        if(EHLoginManager.getInstance().isOnline())
            EasyhuntApp.eventBus.post(new IdHolder(
                    participant.getId()));
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The underline is removed after the default link styling is applied.
        ds.setUnderlineText(false);
    }
}
