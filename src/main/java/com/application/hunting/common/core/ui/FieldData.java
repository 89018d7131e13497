/*
 * Holds one labelled field for display: an id, a string resource id for its name, a value of any
 * type, a display type and whether it can be clicked.
 */
package com.application.hunting.common.core.ui;

public final class FieldData<T> {

    public enum FieldType {
        PLAIN_TEXT,
        COLOR_TEXT,
        LINK
    }

    public int id;
    public int nameResId;
    public T value;
    public FieldType type;
    public boolean clickable;

    /**
     * Leaves type null and clickable false, so code that reads type must handle null.
     */
    public FieldData(int id, int nameResId, T value) {
        this(id, nameResId, value, null, false);
    }

    public FieldData(int id, int nameResId, T value, FieldType type, boolean clickable) {
        this.id = id;
        this.nameResId = nameResId;
        this.value = value;
        this.type = type;
        this.clickable = clickable;
    }
}
