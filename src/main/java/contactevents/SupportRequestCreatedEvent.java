package contactevents;

/**
 * Posted once a support request was created.
 */
public final class SupportRequestCreatedEvent {
}
