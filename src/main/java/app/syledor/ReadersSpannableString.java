/*
 * Wraps reader names in one clickable span covering the whole text, holding the readers list that
 * the span posts when clicked.
 */
package app.syledor;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.application.hunting.dao.EHSyledorConversationItemReader;

import java.util.List;

public final class ReadersSpannableString extends SpannableStringBuilder {

    public List<EHSyledorConversationItemReader> readers;

    public ReadersSpannableString(String names, List<EHSyledorConversationItemReader> readers) {
        super(names);
        this.readers = readers;
        setSpan(new ReadersClickableSpan(this), 0, names.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
