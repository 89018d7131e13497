/*
 * Data holder for a details screen: an icon, a title, a list of string fields and a description
 * field. All are public and mutable and can be set directly or through the full constructor.
 */
package app.ui.common;

import com.application.hunting.common.core.ui.FieldData;

import icons.IconData;

import java.util.List;

public final class IconTitleDetailsData {
    public IconData iconData;
    public String title;
    public List<FieldData<String>> details;
    public FieldData<String> description;

    public IconTitleDetailsData() {
    }

    public IconTitleDetailsData(IconData iconData, String title, List<FieldData<String>> details, FieldData<String> description) {
        this.iconData = iconData;
        this.title = title;
        this.details = details;
        this.description = description;
    }

}
