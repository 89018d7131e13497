package events;

/**
 * Posted when a dog's details differ from the stored ones.
 */
public final class DogDetailsChangedEvent {
}
