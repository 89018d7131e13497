package events;

/**
 * Posted when the owner field of a dog was clicked.
 */
public final class OwnerFieldClickedKey {
}
