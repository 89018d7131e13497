package events;

/**
 * Posted when updating a dog's owner started.
 */
public final class OwnerUpdateStartedKey {
}
