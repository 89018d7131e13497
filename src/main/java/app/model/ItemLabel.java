/*
 * Pairs an id with its text; the class offers no accessors.
 */
package app.model;

public final class ItemLabel {

    private Long id;
    private String text;

    public ItemLabel(Long id, String text) {
        this.id = id;
        this.text = text;
    }
}
