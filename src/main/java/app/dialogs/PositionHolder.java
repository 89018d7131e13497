/*
 * Holds one selected item index, set at construction and changeable afterwards.
 */
package app.dialogs;

public final class PositionHolder {

    public PositionHolder(int roleSelectedItem) {
        this.selectedItem = roleSelectedItem;
    }

    public int selectedItem;
}
