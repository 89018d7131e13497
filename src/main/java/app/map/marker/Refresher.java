/*
 * One-method callback interface for triggering a refresh.
 */
package app.map.marker;

public interface Refresher {

    void refresh();
}
