/*
 * Builds the styled participants line. The first range is bolded as the main name, and each later
 * range becomes a clickable, colored span for one participant. A second constructor only bolds one
 * range.
 */
package app.syledor;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHSyledorConversationParticipant;
import com.application.hunting.login.EHLoginManager;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class ParticipantsSpannableString extends SpannableStringBuilder {

    public List<EHSyledorConversationParticipant> participants;

    public ParticipantsSpannableString(String names, ArrayList<Pair<Integer, Integer>> nameRanges,
                                       List<EHSyledorConversationParticipant> participants) {
        super(names);
        this.participants = participants;
        // nameRanges must not be empty, and its first pair is (start, end).
        Pair<Integer, Integer> mainRange = nameRanges.get(0);
        setSpan(new StyleSpan(Typeface.BOLD), mainRange.first, mainRange.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = 1; i < nameRanges.size(); i++) {
            Pair<Integer, Integer> range = nameRanges.get(i);
            // Range i maps to participant i - 1 because range 0 is the bold name. For example,
            // ranges (0,4),(6,3),(11,5) bold 0-4, link participant 0 at 6-9 and link participant 1
            // at 11-16.
            ParticipantClickableSpan span = new ParticipantClickableSpan(participants.get(i - 1));
            // The color is fixed by the online state at build time and does not change afterwards.
            int colorResource = EHLoginManager.getInstance().isOnline() ? R.color.eh_map_orange: R.color.medium_light_gray;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(EasyhuntApp.appContext.getResources().getColor(colorResource));
            // ranges after the first are (start, length)
            setSpan(span, range.first, range.first + range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(colorSpan, range.first, range.first + range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public ParticipantsSpannableString(String names, Pair<Integer, Integer> range) {
        super(names);
        setSpan(new StyleSpan(Typeface.BOLD), range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
