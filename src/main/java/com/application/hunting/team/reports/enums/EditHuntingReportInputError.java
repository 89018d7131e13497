/*
 * Enumerates three input error kinds for editing a hunting report.
 */
package com.application.hunting.team.reports.enums;

public enum EditHuntingReportInputError {
    EMPTY_TITLE,
    START_LATER_THAN_END,
    EMPTY_HUNT_TYPE
}
