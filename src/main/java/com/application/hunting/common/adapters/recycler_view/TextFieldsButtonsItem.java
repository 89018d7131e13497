/*
 * Row model with four text fields and two buttons, each button holding text, a drawable id and an
 * enabled flag. Most setters return this for chaining.
 */
package com.application.hunting.common.adapters.recycler_view;

public class TextFieldsButtonsItem extends Item {

    private String field1Text;
    private String field2Text;
    private String field3Text;
    private String field4Text;

    private String button1Text;
    /**
     * Buttons start enabled, unlike the other fields, which begin null or 0.
     */
    private boolean button1Enabled = true;
    private int    button1DrawableId;

    private String button2Text;
    private boolean button2Enabled = true;
    private int    button2DrawableId;

    public TextFieldsButtonsItem() {
    }

    /**
     * Fills only fields 1 and 2 and the two button labels; fields 3 and 4 stay null and both
     * drawable ids stay 0.
     */
    public TextFieldsButtonsItem(String field1Text, String field2Text, String button1Text, String button2Text) {
        this.field1Text = field1Text;
        this.field2Text = field2Text;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
    }

    public int getButton1DrawableId() {
        return button1DrawableId;
    }

    public String getButton1Text() {
        return button1Text;
    }

    public int getButton2DrawableId() {
        return button2DrawableId;
    }

    public String getButton2Text() {
        return button2Text;
    }

    public String getField1Text() {
        return field1Text;
    }

    public String getField2Text() {
        return field2Text;
    }

    public String getField3Text() {
        return field3Text;
    }

    public String getField4Text() {
        return field4Text;
    }

    public boolean isButton1Enabled() {
        return button1Enabled;
    }

    public boolean isButton2Enabled() {
        return button2Enabled;
    }

    public TextFieldsButtonsItem setButton1DrawableId(int button1DrawableId) {
        this.button1DrawableId = button1DrawableId;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it ends a chain; call it as a separate statement.
     */
    public void setButton1Enabled(boolean button1Enabled) {
        this.button1Enabled = button1Enabled;
    }

    public TextFieldsButtonsItem setButton1Text(String button1Text) {
        this.button1Text = button1Text;
        return this;
    }

    public TextFieldsButtonsItem setButton2DrawableId(int button2DrawableId) {
        this.button2DrawableId = button2DrawableId;
        return this;
    }

    /**
     * Same as the first enabled setter: it cannot be chained.
     */
    public void setButton2Enabled(boolean button2Enabled) {
        this.button2Enabled = button2Enabled;
    }

    public TextFieldsButtonsItem setButton2Text(String button2Text) {
        this.button2Text = button2Text;
        return this;
    }

    public TextFieldsButtonsItem setField1Text(String field1Text) {
        this.field1Text = field1Text;
        return this;
    }

    public TextFieldsButtonsItem setField2Text(String field2Text) {
        this.field2Text = field2Text;
        return this;
    }

    public TextFieldsButtonsItem setField3Text(String field3Text) {
        this.field3Text = field3Text;
        return this;
    }

    public TextFieldsButtonsItem setField4Text(String field4Text) {
        this.field4Text = field4Text;
        return this;
    }

    /**
     * Drawable ids and enabled flags are left out, so items differing only in those print
     * identically; unset text prints as "null".
     */
    @Override
    public String toString() {
        return String.format(
                "field1Text: %s | field2Text: %s | field3Text: %s | field4Text: %s | button1Text: %s | button2Text: %s",
                field1Text,
                field2Text,
                field3Text,
                field4Text,
                button1Text,
                button2Text
        );
    }

}
