package app.messages;

import com.application.hunting.dao.EHSyledorConversationItemReader;
import java.util.List;

/**
 * Shows the readers of a conversation item.
 */
public final class ShowReadersEvent {
    public List<EHSyledorConversationItemReader> readers;

    public ShowReadersEvent(List<EHSyledorConversationItemReader> readers) {
        this.readers = readers;
    }
}
