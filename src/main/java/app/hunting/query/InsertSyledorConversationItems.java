/*
 * Writes conversation items and their reader records into two tables, reader records after the
 * items. The caller chooses whether to empty both tables first; without clearing, rows matching an
 * existing key are replaced and others stay.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHSyledorConversationItemDao;
import com.application.hunting.dao.EHSyledorConversationItemReaderDao;

import java.util.Collection;
import java.util.List;

public final class InsertSyledorConversationItems implements Runnable {
    public final DaoSession session;
    /**
     * Chosen by the caller and read once per run.
     */
    public final boolean clearExisting;
    public final List conversationItems;
    public final Collection itemReaders;
    
    @Override
    public final void run() {
        final DaoSession ds = this.session;
        final boolean clearExisting = this.clearExisting;
        final List conversationItems = this.conversationItems;
        final Collection itemReaders = this.itemReaders;
        
        final EHSyledorConversationItemDao ehSyledorConversationItemDao = ds.getEHSyledorConversationItemDao();
        final EHSyledorConversationItemReaderDao ehSyledorConversationItemReaderDao = ds.getEHSyledorConversationItemReaderDao();
        
        // Reader rows are cleared along with the items, so a cleared run leaves no reader rows for
        // items that are gone.
        if (clearExisting) {
            ehSyledorConversationItemDao.deleteAll();
            ehSyledorConversationItemReaderDao.deleteAll();
        }
        // Each collection is inserted in its own transaction.
        ehSyledorConversationItemDao.insertOrReplaceInTx(conversationItems);
        ehSyledorConversationItemReaderDao.insertOrReplaceInTx(itemReaders);
    }

    public InsertSyledorConversationItems(
            final DaoSession session,
            final boolean clearExisting,
            final List conversationItems,
            final Collection itemReaders
    ) {
        this.session = session;
        this.clearExisting = clearExisting;
        this.conversationItems = conversationItems;
        this.itemReaders = itemReaders;
    }
}
