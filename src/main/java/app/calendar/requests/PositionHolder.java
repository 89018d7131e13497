/*
 * Wraps a single int position; it is a primitive, so it can never be null.
 */
package app.calendar.requests;

public final class PositionHolder {
    public int position;

    public PositionHolder(int position) {
        super();
        this.position = position;
    }
}
