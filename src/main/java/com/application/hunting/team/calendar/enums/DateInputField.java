/*
 * Maps each date field on the calendar event form to three values: the id of its edit text, the
 * string used as its title and its own request code. The two lookups search the constants linearly
 * and return null when nothing matches, so callers must handle an unknown id or code.
 */
package com.application.hunting.team.calendar.enums;

import com.application.hunting.R;

public enum DateInputField
{
        /**
         * The request codes 7101 to 7104 must stay distinct, because fromRequestCode returns the
         * first constant with a matching code.
         */
        START(R.id.start_date_edit_text,
              R.string.text_start_date,
              7101),
        END(R.id.end_date_edit_text,
            R.string.text_end_date,
            7102),
        RSVP(R.id.rsvp_date_edit_text,
             R.string.rsvp,
             7103),
        REM2(R.id.rem2_date_edit_text,
             R.string.reminder,
             7104);

    private int inputFieldId;
    private int titleResId;
    private int requestCode;

    DateInputField(final int inputFieldId,
                   final int titleResId,
                   final int requestCode)
    {
        this.inputFieldId = inputFieldId;
        this.titleResId   = titleResId;
        this.requestCode  = requestCode;
    }

    public int getInputFieldId() {
        return inputFieldId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getTitleResId() {
        return titleResId;
    }

    /**
     * Returns null for any code outside the four values above.
     */
    public static DateInputField fromRequestCode(int requestCode)
    {
        for(DateInputField field : DateInputField.values())
        {
            if(field.getRequestCode() == requestCode) return field;
        }
        return null;
    }

    public static DateInputField fromInputFieldId(int inputFieldId)
    {
        for(DateInputField field : DateInputField.values())
        {
            if(field.getInputFieldId() == inputFieldId) return field;
        }
        return null;
    }

}
