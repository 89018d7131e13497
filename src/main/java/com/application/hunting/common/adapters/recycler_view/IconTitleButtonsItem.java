/*
 * Plain data model for one list row: an icon given either as a resource id or as a URL, a title,
 * subtitle and info text, and up to three buttons that each have text, a drawable id and a checked
 * flag. Each setter returns the same instance so callers can build a row in one chained
 * expression. Fields never set keep Java defaults: null text, drawable id 0 and checked false.
 */
package com.application.hunting.common.adapters.recycler_view;

public class IconTitleButtonsItem extends Item {

    private int iconResId;
    private String iconUrl;
    private String title;
    private String subtitle;
    private String info;

    private String button1Text;
    private int    button1DrawableId;

    private String button2Text;
    private int    button2DrawableId;

    private String button3Text;
    private int    button3DrawableId;

    private boolean button1Checked;
    private boolean button2Checked;
    private boolean button3Checked;

    public IconTitleButtonsItem() {
    }

    /**
     * Sets only the icon and text fields, so all three buttons start with null text, drawable 0
     * and unchecked until their setters are called.
     */
    public IconTitleButtonsItem(String iconUrl, int iconResId, String title, String subtitle, String info) {
        this.iconUrl = iconUrl;
        this.iconResId = iconResId;
        this.title = title;
        this.info = info;
        this.subtitle = subtitle;
    }

    /**
     * Both icon fields can be set at once; nothing here decides which one wins, so the binding
     * view holder must choose between them.
     */
    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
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

    public int getButton3DrawableId() {
        return button3DrawableId;
    }

    public String getButton3Text() {
        return button3Text;
    }

    public boolean isButton1Checked() {
        return button1Checked;
    }

    public boolean isButton2Checked() {
        return button2Checked;
    }

    public boolean isButton3Checked() {
        return button3Checked;
    }

    /**
     * Setters return this typed as IconTitleButtonsItem, but the inherited setItemId returns Item,
     * so call setItemId last in a chain or the later setters become unreachable without a cast.
     */
    public IconTitleButtonsItem setButton1Checked(boolean button1Checked) {
        this.button1Checked = button1Checked;
        return this;
    }

    public IconTitleButtonsItem setButton1DrawableId(int button1DrawableId) {
        this.button1DrawableId = button1DrawableId;
        return this;
    }

    public IconTitleButtonsItem setButton1Text(String button1Text) {
        this.button1Text = button1Text;
        return this;
    }

    public IconTitleButtonsItem setButton2Checked(boolean button2Checked) {
        this.button2Checked = button2Checked;
        return this;
    }

    public IconTitleButtonsItem setButton2DrawableId(int button2DrawableId) {
        this.button2DrawableId = button2DrawableId;
        return this;
    }

    public IconTitleButtonsItem setButton2Text(String button2Text) {
        this.button2Text = button2Text;
        return this;
    }

    public IconTitleButtonsItem setButton3Checked(boolean button3Checked) {
        this.button3Checked = button3Checked;
        return this;
    }

    public IconTitleButtonsItem setButton3DrawableId(int button3DrawableId) {
        this.button3DrawableId = button3DrawableId;
        return this;
    }

    public IconTitleButtonsItem setButton3Text(String button3Text) {
        this.button3Text = button3Text;
        return this;
    }

    public IconTitleButtonsItem setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public IconTitleButtonsItem setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public IconTitleButtonsItem setInfo(String info) {
        this.info = info;
        return this;
    }

    public IconTitleButtonsItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public IconTitleButtonsItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Only title, subtitle and iconUrl are printed, so two items that differ just in buttons, info
     * or icon resource print the same, for example "title: Deer | subtitle: null | iconUrl: null".
     */
    @Override
    public String toString() {
        return String.format("title: %s | subtitle: %s | iconUrl: %s", title, subtitle, iconUrl);
    }

}
