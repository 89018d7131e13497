/*
 * Single-method interface for objects that can be asked to refresh.
 */
package app.dialogs;

public interface Updatable {
    void refresh();
}
