/*
 * Date parsing and formatting built on PersianDate conversion. Text timestamps in
 * yyyy-MM-dd'T'HH:mm:ss form go through parseToCalendar, and numeric timestamps are normalized by
 * DateUtils.toEpochMillis in toPersianCalendar; both produce a Calendar in GMT+3:30. Each
 * formatter loads that calendar's millis into a PersianDate created with CalendarSystem.HIJRI,
 * converts it with toGregorian, and reads year, zero-based month and day. Failures are printed and
 * become null, or an empty string in formatRelative.
 */
package app.time;

import app.calendar.CalendarSystem;
import app.calendar.persian.PersianDate;
import app.core.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class PersianFormat {

    public static final String[] MONTH_NAMES = new String[]{"\u0641\u0631\u0648\u0631\u062f\u06cc\u0646",
            "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a", "\u062e\u0631\u062f\u0627\u062f", "\u062a\u06cc\u0631",
            "\u0645\u0631\u062f\u0627\u062f", "\u0634\u0647\u0631\u06cc\u0648\u0631", "\u0645\u0647\u0631",
            "\u0622\u0628\u0627\u0646", "\u0622\u0630\u0631", "\u062f\u06cc", "\u0628\u0647\u0645\u0646",
            "\u0627\u0633\u0641\u0646\u062f"};

    public static final String[] WEEKDAY_NAMES = new String[]{"\u0634\u0646\u0628\u0647", "\u06cc\u06a9\u200c\u0634\u0646\u0628\u0647",
            "\u062f\u0648\u0634\u0646\u0628\u0647", "\u0633\u0647\u200c\u0634\u0646\u0628\u0647",
            "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647", "\u067e\u0646\u062c\u200c\u0634\u0646\u0628\u0647",
            "\u062c\u0645\u0639\u0647"};

    /**
     * Null input throws inside the try and is caught, so null, empty and unparseable text all
     * return null.
     */
    public static final Integer parseDay(final String machineTimeSeconds) {
        try {
            if(machineTimeSeconds.length() == 0)
                return null;
            final Calendar calendar = parseToCalendar(machineTimeSeconds);
            if(calendar != null) {
                PersianDate persianDate = AppUtils.createPersianDate(CalendarSystem.HIJRI);
                persianDate.setMillis(calendar.getTimeInMillis());
                return persianDate.toGregorian().day;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final Integer parseMonth(final String machineTimeSeconds) {
        try {
            if(machineTimeSeconds.length() == 0)
                return null;
            final Calendar calendar = parseToCalendar(machineTimeSeconds);
            if(calendar != null) {
                PersianDate persianDate = AppUtils.createPersianDate(CalendarSystem.HIJRI);
                persianDate.setMillis(calendar.getTimeInMillis());
                // The month is zero-based, as the monthNames index in formatLong shows, so one is
                // added to get a value from 1 to 12.
                return persianDate.toGregorian().month + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Calendar parseToCalendar(final String time) {
        try {
            if(time.length() == 0)
                return null;
            // SimpleDateFormat parses in the JVM's default zone; the GMT+3:30 calendar only
            // changes how the resulting instant's fields are read.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+3:30"), Locale.ENGLISH);
            calendar.setTime(simpleDateFormat.parse(time));
            return calendar;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null input comes back as null from toPersianCalendar and then from formatNumeric, and
     * exceptions also end in null.
     */
    public static final String formatDate(final Long machineTimeSeconds) {
        try {
            final Calendar calendar = toPersianCalendar(machineTimeSeconds);
            return formatNumeric(calendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final Calendar toPersianCalendar(final Long machineTimeSeconds) {
        if(machineTimeSeconds == null)
            return null;
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+3:30"), Locale.ENGLISH);
            // Seconds, milliseconds and larger-scale values are all normalized first, so
            // 1_700_000_000 and 1_700_000_000_000 set the same instant.
            calendar.setTimeInMillis(DateUtils.toEpochMillis(machineTimeSeconds));
            return calendar;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final String formatNumeric(Calendar calendar) {
        if(calendar != null) {
            PersianDate persianDate = AppUtils.createPersianDate(CalendarSystem.HIJRI);
            persianDate.setMillis(calendar.getTimeInMillis());
            PersianDate converted = persianDate.toGregorian();
            // Parts are joined as year/month/day, with the month shifted up by one from its
            // zero-based field.
            return PersianDate.twoDigits(converted.year) +
                "/" +
                PersianDate.twoDigits(converted.month + 1) +
                "/" +
                PersianDate.twoDigits(converted.day);
        }
        return null;
    }

    public static final String formatLong(Calendar calendar) {
        if(calendar != null) {
            PersianDate persianDate = AppUtils.createPersianDate(CalendarSystem.HIJRI);
            persianDate.setMillis(calendar.getTimeInMillis());
            PersianDate converted = persianDate.toGregorian();
            // WEEKDAY_NAMES is ordered from SATURDAY at index 0, so SUNDAY maps to 1, THURSDAY to
            // 5 and FRIDAY to 6.
            int dayOfWeek = converted.calendar.get(Calendar.DAY_OF_WEEK);
            // SUNDAY through THURSDAY and SATURDAY are matched explicitly, and every other value
            // takes WEEKDAY_NAMES[6].
            String weekName = dayOfWeek != Calendar.SUNDAY ? (dayOfWeek != Calendar.MONDAY ? (dayOfWeek != Calendar.TUESDAY ? (dayOfWeek != Calendar.WEDNESDAY ? (dayOfWeek != Calendar.THURSDAY ? (dayOfWeek != Calendar.SATURDAY ? WEEKDAY_NAMES[6] : WEEKDAY_NAMES[0]) : WEEKDAY_NAMES[5]) : WEEKDAY_NAMES[4]) : WEEKDAY_NAMES[3]) : WEEKDAY_NAMES[2]) : WEEKDAY_NAMES[1];

            // Parts are separated by two spaces, and the zero-based month indexes
            // converted.monthNames directly.
            return weekName + "  " + converted.day + "  " + converted.monthNames[converted.month] + "  " + converted.year;
        }
        return null;
    }

    public static final String formatRelative(final Long timestamp) {
        if(timestamp != null) {
            // Differences of 0 to 2 days return a fixed label first, so the later branches only
            // see other counts.
            final String relativeDayName = DateUtils.relativeDayName(timestamp);
            if(relativeDayName != null)
                return relativeDayName;

            // Normalizing here and again inside daysBetween is harmless, because a
            // millisecond-range value passes through toEpochMillis unchanged.
            final long milliseconds = DateUtils.toEpochMillis(timestamp);
            final int daysBetween = DateUtils.daysBetween(milliseconds, System.currentTimeMillis());
            // The current millis pass through toEpochMillis unchanged, since they are below the
            // 10^13 cutoff.
            final Calendar otherDate = toPersianCalendar(System.currentTimeMillis());
            if(otherDate != null) {
                PersianDate persianDate = AppUtils.createPersianDate(CalendarSystem.HIJRI);
                persianDate.setMillis(otherDate.getTimeInMillis());
                final PersianDate otherGregorian = persianDate.toGregorian();
                final Calendar originalDate = toPersianCalendar(milliseconds);
                if(originalDate != null) {
                    PersianDate persianDate2 = AppUtils.createPersianDate(CalendarSystem.HIJRI);
                    persianDate2.setMillis(originalDate.getTimeInMillis());
                    final PersianDate targetGregorian = persianDate2.toGregorian();
                    final int year1 = otherGregorian.year;
                    final int month1 = otherGregorian.month + 1;
                    final int year2 = targetGregorian.year;
                    // month2 stays zero-based for the MONTH_NAMES index while month1 is shifted up
                    // by one, hence the month2 + 1 == month1 test below.
                    final int month2 = targetGregorian.month;
                    final int day2 = targetGregorian.day;
                    final String monthName = MONTH_NAMES[month2];
                    // For the same year and month, the result is the day count plus a fixed
                    // suffix; a date 5 days back gives "5" followed by the suffix, and future
                    // dates give a negative count.
                    if(year2 == year1 && month2 + 1 == month1)
                        return daysBetween + " \u0631\u0648\u0632 \u067e\u06cc\u0634";
                    else if(year2 == year1)
                        return day2 + " " + monthName;
                    // Dates in other years put the year first, then the month name and the day;
                    // dates in the same year omit the year and start with the day.
                    return year2 + " " + monthName + " " + day2;
                }
            }
        }

        // A null timestamp, or a calendar that could not be built, yields an empty string rather
        // than null.
        return "";
    }
}
