package ui;

/**
 * Applied to each view of a hierarchy, e.g. by ViewHelper.forEachView.
 */
public interface ViewVisitor<T> {
    void setViewEnabled(T view);
}
