package widgets;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Prepares text views that show text typed by users.
 */
public final class TextViewHelper {

    private TextViewHelper() {
    }

    /**
     * Turns the web addresses, e-mail addresses and phone numbers in the text already set on the
     * view into links that open on tap. Spans set before, such as a bold sender name, are kept.
     * Call it after every setText.
     */
    public static void prepareTextView(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
