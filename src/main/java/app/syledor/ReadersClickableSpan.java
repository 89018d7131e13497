/*
 * Makes the readers text clickable, posting a ShowReadersEvent with the owning string's readers
 * list.
 */
package app.syledor;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import app.messages.ShowReadersEvent;

public final class ReadersClickableSpan extends ClickableSpan {

    public final ReadersSpannableString owner;

    public ReadersClickableSpan(ReadersSpannableString owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View widget) {
        // The list is read from owner at click time, so whatever owner.readers holds then is what
        // gets posted.
        EasyhuntApp.eventBus.post(new ShowReadersEvent(
                owner.readers));
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // Off-black replaces the link color set by super.
        ds.setColor(EasyhuntApp.appContext.getResources().getColor(R.color.off_black));
    }
}
