/*
 * Holds a comment's id and new text for an edit, in public mutable fields.
 */
package feed;

public final class CommentEdit {

    public long id;
    public String text;

    public CommentEdit() {
        /* no-op */
    }

    public CommentEdit(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
