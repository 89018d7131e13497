package app.events.show;

/**
 * Moves the map to the note with the given id.
 */
public final class ShowNoteOnMapEvent {
    public Long noteId;

    public ShowNoteOnMapEvent(Long noteId) {
        this.noteId = noteId;
    }
}
