package app.model;

import com.application.hunting.dao.EHChatMessage;
import com.application.hunting.dao.EHDogPosition;
import com.application.hunting.dao.EHMapHuntReport;
import com.application.hunting.dao.EHUserPosition;

import java.util.List;

/**
 * There are no setters. Each getter returns the stored list itself, so changes made by a caller
 * alter this payload, and a list may be null.
 */
public final class SyncPayload {

    /**
     * The chat messages.
     */
    private List<EHChatMessage> chatmessages;

    /**
     * The dog positions.
     */
    private List<EHDogPosition> dogPositions;

    /**
     * The hunts.
     */
    private List<EHMapHuntReport> hunts;

    /**
     * The positions.
     */
    private List<EHUserPosition> positions;

    /**
     * Returns the chat messages.
     *
     * @return The chat messages.
     */
    public List<EHChatMessage> getChatmessages() {
        return chatmessages;
    }

    /**
     * Returns the dog positions.
     *
     * @return The dog positions.
     */
    public List<EHDogPosition> getDogPositions() {
        return dogPositions;
    }

    /**
     * Returns the hunts.
     *
     * @return The hunts.
     */
    public List<EHMapHuntReport> getHunts() {
        return hunts;
    }

    /**
     * Returns the positions.
     *
     * @return The positions.
     */
    public List<EHUserPosition> getPositions() {
        return positions;
    }
}
