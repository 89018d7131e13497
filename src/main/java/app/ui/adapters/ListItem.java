/*
 * Row of a mixed list: a payload and the view type it is shown with.
 */
package app.ui.adapters;

public final class ListItem {
    public Object item;
    public int type;

    public ListItem(Object item, int type) {
        this.item = item;
        this.type = type;
    }
}
