package easytalkevents;

import android.net.Uri;
import java.util.List;

/**
 * Opens the user picker for a new conversation with the given subject, text and attachments.
 */
public final class NewSyledorUsersEvent {
    public String subject;
    public String text;
    public List<Uri> attachments;

    public NewSyledorUsersEvent(String subject, String text, List<Uri> attachments) {
        this.subject = subject;
        this.text = text;
        this.attachments = attachments;
    }
}
