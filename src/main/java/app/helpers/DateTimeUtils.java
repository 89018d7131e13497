package app.helpers;

import com.application.hunting.utils.EHDateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import java.util.Date;

/**
 * Calendar dates travel as "UTC dates": the local wall-clock fields relabelled as UTC, the way
 * calendar events are stored. These helpers build such values from the local clock.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * The current moment in the default time zone.
     */
    public static DateTime currentDate() {
        return DateTime.now(EHDateUtils.getDefaultTimeZone());
    }

    /**
     * Keeps the date and time fields of the given moment and relabels them as UTC, so 10:00 at
     * UTC+2 becomes 10:00 UTC. Null stays null.
     */
    public static DateTime toUtcDate(DateTime dateTime) {
        return dateTime != null ? dateTime.toLocalDateTime().toDateTime(DateTimeZone.UTC) : null;
    }

    /**
     * Today's local date at midnight, relabelled as UTC.
     */
    public static DateTime todayUtc() {
        return LocalDate.now(EHDateUtils.getDefaultTimeZone()).toDateTimeAtStartOfDay(DateTimeZone.UTC);
    }

    /**
     * Today's local midnight as a Date, the form the calendar grid keys its days by.
     */
    public static Date nowAsDate() {
        DateTimeZone zone = EHDateUtils.getDefaultTimeZone();
        return LocalDate.now(zone).toDateTimeAtStartOfDay(zone).toDate();
    }

    /**
     * UTC midnight of the first day of the week that holds the 1st of the month. Months run 1 to
     * 12; firstDayOfWeek is an ISO day number (Monday = 1, Sunday = 7).
     */
    public static DateTime startOfWeek(int year, int month, int firstDayOfWeek) {
        DateTime firstOfMonth = new DateTime(year, month, 1, 0, 0, DateTimeZone.UTC);
        int daysBack = (firstOfMonth.getDayOfWeek() - firstDayOfWeek + 7) % 7;
        return firstOfMonth.minusDays(daysBack);
    }
}
