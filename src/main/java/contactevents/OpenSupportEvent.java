package contactevents;

/**
 * Opens the support form.
 */
public final class OpenSupportEvent {
}
