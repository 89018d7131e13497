/*
 * Names two input problems: an empty title and a start later than its end.
 */
package com.application.hunting.team.calendar.enums;

public enum EditCalendarEventInputError {
    EMPTY_TITLE,
    START_LATER_THAN_END
}
