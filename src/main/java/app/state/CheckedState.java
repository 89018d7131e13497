/*
 * Mutable holder for a Boolean checked flag, which may also be null.
 */
package app.state;

public final class CheckedState {
    public Boolean checked;

    public CheckedState(Boolean checked) {
        this.checked = checked;
    }

}
