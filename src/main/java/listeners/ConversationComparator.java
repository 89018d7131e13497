package listeners;

import com.application.hunting.dao.EHSyledorConversation;

import java.util.Comparator;

/**
 * Orders conversations for the conversation list.
 */
public final class ConversationComparator implements Comparator<EHSyledorConversation> {

    /**
     * Most recently updated first; conversations without an update time go last. Equal times
     * fall back to the larger id first, so the order is the same as the server's paging, which
     * continues after the id of the last loaded conversation.
     */
    public static final ConversationComparator DEFAULT_ORDER = new ConversationComparator();

    @Override
    public int compare(EHSyledorConversation a, EHSyledorConversation b) {
        Long updatedA = a.getUpdated();
        Long updatedB = b.getUpdated();
        if (updatedA == null || updatedB == null) {
            if (updatedA != updatedB) {
                return updatedA == null ? 1 : -1;
            }
        } else if (!updatedA.equals(updatedB)) {
            return updatedB.compareTo(updatedA);
        }
        Long idA = a.getId();
        Long idB = b.getId();
        if (idA == null || idB == null) {
            return idA == idB ? 0 : (idA == null ? 1 : -1);
        }
        return idB.compareTo(idA);
    }
}
