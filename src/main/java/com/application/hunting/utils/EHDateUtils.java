package com.application.hunting.utils;

import android.text.TextUtils;

import com.application.hunting.EasyhuntApp;

import org.joda.time.format.DateTimeFormatter;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public final class EHDateUtils {
    public static final DateTimeZone cetTimeZone = DateTimeZone.forID("CET");

    public static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
    public static final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm:ss");
    public static final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss Z");

    /**
     * @param timeOfCreation - in seconds
     * @return time to expiration in seconds
     */
    public static long secondsUntilExpiry(Long timeOfCreation) {
        // All values are in seconds. Created at 1000, expirationPeriod 3600 and now 2000 gives
        // 2600. The result goes negative once expired, and a null timeOfCreation throws on
        // unboxing.
        return (timeOfCreation + EasyhuntApp.expirationPeriod) - (DateTime.now().getMillis() / 1000L);
    }

    /**
     * @param epoch - date in epoch format
     * @return DateTime in local timezone
     */
    public static DateTime unixToLocalDateTime(Long epoch) {
        // A null epoch stays null. The result keeps the UTC clock fields and relabels them as
        // local, so the instant shifts by the zone offset.
        return utcToLocal(epoch != null ? new DateTime(epoch * 1000L, DateTimeZone.UTC) : null);
    }

    public static String formatUnixTime(Long epoch) {
        return formatLocalDateTime(unixToLocalDateTime(epoch));
    }

    /**
     * Parses a date with the localized date formatter.
     *
     * @param str in UTC time zone
     * @return DateTime in UTC time zone
     */
    public static DateTime parseUtcDateTime(String str) {
        DateTimeFormatter localizedFormatter = localizedDateFormatter();
        // Only the locale's short date pattern matches. Empty, null or non-matching input yields
        // null instead of throwing.
        DateTimeFormatter collectFormatter = localizedFormatter.withZone(DateTimeZone.UTC);

        try {
            if(!TextUtils.isEmpty(str))
                return DateTime.parse(str, collectFormatter);
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Converts a date from one time zone to another, keeping its local date and time fields.
     *
     * @param date         the date to change the zone
     * @param fromTimeZone the time zone to convert from
     * @param toTimeZone   the time zone to convert to
     * @return the new date
     */
    public static Date convertDate(Date date, DateTimeZone fromTimeZone, DateTimeZone toTimeZone) {
        if (date != null) {
            // The starting zone here does not matter, because convertZone first moves the instant
            // into fromTimeZone.
            DateTime dateTimeUTC = new DateTime(date.getTime());
            DateTime dateTimeLocal = convertZone(dateTimeUTC, fromTimeZone, toTimeZone);

            // The returned instant moves by the offset difference. 10:00 UTC converted from UTC to
            // a UTC+2 zone becomes 10:00 there, which is 08:00 UTC.
            return new Date(dateTimeLocal.getMillis());
        } else {
            return null;
        }
    }

    public static String formatMillisAsDateTime(Long millis) {
        // A Long argument binds to Joda's DateTime(Object) constructor, which reads null as the
        // current time; formatMillisLocal returns "" for null instead.
        return formatDateTimeDefault(new DateTime(millis));
    }

    public static String formatDateTimeDefault(DateTime dateTime) {
        return formatDateTime(dateTime, dateTimeFormatter.withZone(getDefaultTimeZone()));
    }

    public static String formatMillisLocal(Long millis) {
        return millis != null ? formatLocalDateTime(new DateTime(millis)) : "";
    }

    public static String formatLocalDateTime(DateTime dateTime) {
        return formatDateTime(dateTime, localizedDateFormatter().withZone(getDefaultTimeZone()));
    }

    public static String formatDateTime(DateTime dateTime, DateTimeFormatter formatter) {
        if (null != dateTime) {
            return dateTime.toString(formatter);
        }
        return "";
    }

    /**
     * Builds a formatter from the locale's short date pattern, with a four-digit year.
     *
     * @return the formatter
     */
    public static DateTimeFormatter localizedDateFormatter() {
        Locale loc = Locale.getDefault();

        // "S-" asks for a short date style and no time style, so the pattern carries a date only.
        Locale patternLocale = loc == null ? Locale.getDefault() : loc;
        String pattern = DateTimeFormat.patternForStyle("S-", patternLocale);

        // Widens a two-digit year, so "M/d/yy" becomes "M/d/yyyy". Patterns that already hold yyyy
        // are left alone.
        if (!pattern.contains("yyyy")) {
            pattern = pattern.replace("yy", "yyyy");
        }

        return DateTimeFormat.forPattern(pattern);
    }

    public static DateTimeZone getDefaultTimeZone() {
        return DateTimeZone.forTimeZone(TimeZone.getDefault());
    }

    /**
     * @return seconds in UTC since January 01, 1970
     */
    public static Long toUnixSeconds(DateTime dateTime) {
        // Integer division drops the sub-second part; null maps to null.
        return dateTime != null ? dateTime.getMillis() / 1000 : null;
    }

    public static DateTime utcToLocal(DateTime dateTime) {
        return convertZone(dateTime, DateTimeZone.UTC, getDefaultTimeZone());
    }

    /**
     * Holds a date stored in UTC and returns it in the local time zone.
     *
     * @see #convertDate(Date, DateTimeZone, DateTimeZone)
     */
    public static class FixedLocalDate implements Serializable {
        /**
         * Holds the local clock fields relabelled as UTC. set followed by get returns the same
         * wall-clock time, even if the default zone changes in between.
         */
        private Date utcTime = null;

        public Date get() {
            return convertDate(utcTime, DateTimeZone.UTC, getDefaultTimeZone());
        }

        public void set(Date localDate) {
            utcTime = convertDate(localDate, getDefaultTimeZone(), DateTimeZone.UTC);
        }

        public boolean isNull() {
            return utcTime == null;
        }
    }

    public static DateTime convertZone(DateTime timeInUTC, DateTimeZone fromTimeZone, DateTimeZone toTimeZone) {
        if (timeInUTC != null) {
            timeInUTC = timeInUTC.withZone(fromTimeZone);
            // toLocalDateTime drops the zone and toDateTime attaches the new one with the same
            // fields. So 12:00 UTC with a UTC+1 target becomes 12:00 at UTC+1, an hour earlier as
            // an instant.
            return timeInUTC.toLocalDateTime().toDateTime(toTimeZone);
        } else {
            return null;
        }
    }
}
