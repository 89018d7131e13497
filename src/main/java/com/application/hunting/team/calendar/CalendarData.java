/*
 * Mutable, serializable holder for a year, a month and a selected date. The constructor and
 * setters store values as given with no range checks.
 */
package com.application.hunting.team.calendar;

import java.io.Serializable;
import java.util.Date;

public class CalendarData implements Serializable {

    private int year;
    private int month;
    /**
     * Stored by reference, not copied, so later changes to the same Date object show here.
     */
    private Date selectedDate;

    public CalendarData(int year, int month, Date selectedDate) {
        this.year = year;
        this.month = month;
        this.selectedDate = selectedDate;
    }

    public int getMonth() {
        return month;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public int getYear() {
        return year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
