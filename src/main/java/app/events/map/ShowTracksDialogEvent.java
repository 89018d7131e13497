package app.events.map;

/**
 * Asks the map to show the erase-tracks dialog.
 */
public final class ShowTracksDialogEvent {
}
