package ui;

/**
 * Something whose visibility can be set with one of the View visibility constants.
 */
public interface VisibilityTarget {
    void setVisibility(int visibility);
}
