package model;

/**
 * An item the server keys by its id, such as a feed photo.
 */
public interface Identifiable {
    Long getId();
}
