/*
 * Adds a progress value to the text-and-buttons row and includes it in toString.
 */
package com.application.hunting.common.adapters.recycler_view;

public class TextFieldsButtonsProgressBarItem extends TextFieldsButtonsItem {

    private int progress;

    public int getProgress() {
        return progress;
    }

    /**
     * Inherited setters return the parent type, so call this first in a chain; no range is
     * enforced.
     */
    public TextFieldsButtonsProgressBarItem setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    @Override
    public String toString() {
        return String.format("%s | progress: %s", super.toString(), progress);
    }

}
