/*
 * Writes conversations and their participants into two tables, participants after conversations.
 * The caller picks whether both tables are emptied first; without clearing, insert-or-replace
 * overwrites rows with a matching key and leaves others untouched.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHSyledorConversationDao;
import com.application.hunting.dao.EHSyledorConversationParticipantDao;

import java.util.Collection;
import java.util.List;

public final class InsertSyledorConversations implements Runnable {
    public final DaoSession session;
    public final boolean clearExisting;
    public final List conversations;
    public final Collection participants;
    
    @Override
    public final void run() {
        final DaoSession ds = this.session;
        final boolean clearExisting = this.clearExisting;
        final List conversations = this.conversations;
        final Collection participants = this.participants;
        
        final EHSyledorConversationDao ehSyledorConversationDao = ds.getEHSyledorConversationDao();
        final EHSyledorConversationParticipantDao ehSyledorConversationParticipantDao = ds.getEHSyledorConversationParticipantDao();
        
        // Participants are cleared together with conversations, so a cleared run keeps no
        // participant rows from conversations left out of the new list.
        if (clearExisting) {
            ehSyledorConversationDao.deleteAll();
            ehSyledorConversationParticipantDao.deleteAll();
        }
        // Each collection gets its own transaction.
        ehSyledorConversationDao.insertOrReplaceInTx(conversations);
        ehSyledorConversationParticipantDao.insertOrReplaceInTx(participants);
    }

    public InsertSyledorConversations(
            final DaoSession session,
            final boolean clearExisting,
            final List conversations,
            final Collection participants
    ) {
        this.session = session;
        this.clearExisting = clearExisting;
        this.conversations = conversations;
        this.participants = participants;
    }
}
