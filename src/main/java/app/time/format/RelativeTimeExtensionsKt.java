/*
 * Composable helpers that turn a timestamp into display text for messages and chat lists. They
 * read the app layout direction from the Composer and use Persian formatting for right-to-left
 * layouts, and English labels or string resources otherwise. formatChatListTimestampLocalized
 * first sorts the timestamp's age into a RelativeTime case, then passes it to toLocalizedText,
 * which chooses a string or plural resource, stored text, or a supplied formatter for each case.
 * Every function opens a replace group on entry and closes it before it returns. Each inner
 * startReplaceGroup has a matching endReplaceGroup on the same path, and any change has to keep
 * these pairs.
 */
package app.time.format;


import org.jetbrains.compose.resources.StringResource;

import org.jetbrains.compose.resources.PluralStringResource;

import app.calendar.CalendarSystem;

import app.calendar.persian.PersianDate;


import app.pipeline.FullDateFormatKt;

import app.resources2.PluralResourceKeys;

import app.resources2.StringResources;

import app.time.RelativeTime;

import app.time.Clock;

import app.time.DateUtils;

import app.time.DayStamp;

import app.time.Dated;

import app.time.DaysAgo;

import app.time.HoursAgo;

import app.time.MinutesAgo;

import app.time.PersianFormat;

import app.time.Today;

import app.time.Yesterday;

import app.core.AppUtils;

import app.util2.AppLayoutDirectionKt;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.Calendar;

import java.util.List;

import kotlinx.datetime.LocalDateTime;

import kotlinx.datetime.TimeZone;

/**
 * Localized relative-time formatting with direction-aware (RTL/LTR)
 * formatting.
 */
public abstract class RelativeTimeExtensionsKt {

    /**
     * englishDayLabel indexes this list with the month number minus one, so month 1 gives "Jan"
     * and month 12 gives "Dec"; a month outside 1..12 makes get throw IndexOutOfBoundsException.
     */
    public static final List shortMonthNames = kotlin.collections.CollectionsKt.listOf(new String[]{
        "Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    });

    public static final List longMonthNames = kotlin.collections.CollectionsKt.listOf(new String[]{
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    });

    /**
     * A null ts gives "". In right-to-left layouts it uses the relative day name if there is one,
     * then the Persian date, and stays "" if both are null. Left-to-right layouts get
     * englishDayLabel.
     */
    public static final String formatMessageDateLocalized(Long ts, Composer C, int $changed) {
        C.startReplaceGroup(152638021);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(152638021, $changed, -1,
                    "extensions.formatMessageDateLocalized (RelativeTimeExtensions.kt:56)");
        String result = "";
        if (ts != null) {
            C.startReplaceGroup(656253678);
            // The direction read has its own group, which opens and closes on every non-null path
            // before the branch.
            boolean isRtl = AppLayoutDirectionKt.getAppLayoutDirection(C, 0)
                    == LayoutDirection.Rtl;
            C.endReplaceGroup();
            if (isRtl) {
                String dayName = DateUtils.relativeDayName(ts);
                if (dayName != null) {
                    result = dayName;
                } else {
                    String date = PersianFormat.formatDate(ts);
                    if (date != null) result = date;
                }
            } else {
                C.startReplaceGroup(656256863);
                // Masking with 14 (binary 1110) keeps only bits 1 to 3 of the caller's change
                // flags before they are passed on.
                result = RelativeTimeExtensionsKt.englishDayLabel(
                        ts, C, $changed & 14);
                C.endReplaceGroup();
            }
        }
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        C.endReplaceGroup();
        return result;
    }

    /**
     * A null ts gives "". Right-to-left layouts use PersianFormat.formatRelative directly, with no
     * null fallback. Left-to-right layouts call englishDayLabel with zero change flags.
     */
    public static final String formatMessageDateFullLocalized(Long ts, Composer C) {
        C.startReplaceGroup(1469335862);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(1469335862, 0, -1,
                    "extensions.formatMessageDateFullLocalized (RelativeTimeExtensions.kt:64)");
        String result;
        if (ts == null) {
            result = "";
        } else {
            C.startReplaceGroup(-1012473313);
            boolean isRtl = AppLayoutDirectionKt.getAppLayoutDirection(C, 0)
                    == LayoutDirection.Rtl;
            C.endReplaceGroup();
            if (isRtl) {
                result = PersianFormat.formatRelative(ts);
            } else {
                C.startReplaceGroup(-1012470000);
                result = RelativeTimeExtensionsKt.englishDayLabel(ts, C, 0);
                C.endReplaceGroup();
            }
        }
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        C.endReplaceGroup();
        return result;
    }

    /**
     * Sorts ts into a RelativeTime case by its age against the current wall-clock time, then
     * renders it with toLocalizedText. A null ts, or a null rendered result, gives "".
     */
    public static final String formatChatListTimestampLocalized(Long ts, Composer C) {
        C.startReplaceGroup(-1845766822);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1845766822, 0, -1,
                    "extensions.formatChatListTimestampLocalized (RelativeTimeExtensions.kt:41)");
        TimeZone zone = DateUtils.zone;
        long now = System.currentTimeMillis();
        RelativeTime rel;
        if (ts == null) {
            rel = null;
        } else {
            // All later arithmetic uses tsMs, the value from DateUtils.toEpochMillis, and not the
            // raw ts.
            long tsMs = DateUtils.toEpochMillis(ts);
            long diff = now - tsMs;
            // Convert to local HH:mm
            LocalDateTime local = kotlinx.datetime.TimeZoneKt.toLocalDateTime(kotlinx.datetime.Instant.Companion.fromEpochMilliseconds(tsMs), DateUtils.zone);
            String clock = DateUtils.twoDigits(local.getHour())
                    + ":"
                    + DateUtils.twoDigits(local.getMinute());
            // timeIso is the isolated clock that the Clock, Yesterday, DaysAgo and Dated cases
            // carry. The raw clock is kept so it can be joined into a longer string that is then
            // isolated as a whole.
            String timeIso = DateUtils.isolateLtr(clock);
            // A timestamp ahead of now gives a negative diff and shows only the clock time, so the
            // day checks are skipped.
            if (diff < 0L) {
                rel = new Clock(timeIso);
            } else {
                // Integer division truncates: a diff of 7,500,000 ms gives 125 minutes and 2
                // hours, and 59,999 ms gives 0 minutes.
                long minutes = diff / 60000L;
                long hours = diff / 3600000L;
                // The calendar-day count from daysBetween picks the bucket. Minutes and hours only
                // matter when it is 0 or less.
                int days = DateUtils.daysBetween(tsMs, now);
                // On the same day: under one minute gives Today, under 60 minutes gives
                // MinutesAgo, and anything later gives HoursAgo. For example, 125 minutes gives
                // HoursAgo(2).
                if (days <= 0) {
                    if (minutes < 1L) {
                        rel = Today.INSTANCE;
                    } else if (minutes < 60L) {
                        rel = new MinutesAgo((int) minutes);
                    } else {
                        rel = new HoursAgo((int) hours >= 1 ? (int) hours : 1);
                    }
                } else if (days == 1) {
                    rel = new Yesterday(timeIso);
                } else if (!(days < 2) && days < 4) {
                    rel = new DaysAgo(days, timeIso);
                } else {
                    // The local year, month and day go into Dated alongside the localized text
                    // built below.
                    int y = local.getYear();
                    int mo = local.getMonthNumber();
                    int d = local.getDayOfMonth();
                    // Build localized date string
                    String persianFmt = PersianFormat.formatDate(tsMs);
                    String localized;
                    build:
                    {
                        if (persianFmt != null) {
                            // Parse "year/month/day" and rebuild it as yy/MM/dd
                            List slice = kotlin.text.StringsKt.split(
                                    persianFmt, new String[]{"/"}, false, 0);
                            String shortDate;
                            // The Persian date is used only when it splits into exactly three
                            // numeric parts. With parts 1402, 7 and 5, the year becomes 1402 % 100
                            // = 2, then twoDigits(2), twoDigits(7) and twoDigits(5) are joined
                            // with slashes. Any other shape leaves shortDate null.
                            if (slice.size() == 3) {
                                Integer y2 = kotlin.text.StringsKt.toIntOrNull((String) slice.get(0));
                                if (y2 != null) {
                                    Integer m2 = kotlin.text.StringsKt.toIntOrNull((String) slice.get(1));
                                    if (m2 != null) {
                                        Integer d2 = kotlin.text.StringsKt.toIntOrNull((String) slice.get(2));
                                        if (d2 != null)
                                            shortDate = DateUtils.twoDigits(y2 % 100)
                                                    + "/" + DateUtils.twoDigits(m2)
                                                    + "/" + DateUtils.twoDigits(d2);
                                        else shortDate = null;
                                    } else shortDate = null;
                                } else shortDate = null;
                            } else shortDate = null;
                            if (shortDate != null) {
                                localized = DateUtils.isolateLtr(shortDate + " " + clock);
                                // Leaves the labelled block with the reshaped date plus the clock,
                                // so the fallback below does not run.
                                break build;
                            }
                        }
                        // Fallback: derive the date from the local date-time string
                        String raw = kotlin.text.StringsKt.take(local.toString(), 19);
                        Integer pY;
                        // Any exception while parsing or converting is printed and counts as a
                        // missing year, so the label drops back to the isolated clock.
                        try {
                            if (raw.length() != 0) {
                                Calendar calendar = PersianFormat.parseToCalendar(raw);
                                if (calendar != null) {
                                    // The parsed calendar's millis are loaded into a date created
                                    // for CalendarSystem.HIJRI. The year comes from that date's
                                    // toGregorian() result.
                                    PersianDate date = AppUtils.createPersianDate(CalendarSystem.HIJRI);
                                    date.setMillis(calendar.getTimeInMillis());
                                    pY = date.toGregorian().year;
                                } else {
                                    pY = null;
                                }
                            } else {
                                pY = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            pY = null;
                        }
                        // A date is written only when year, month and day are all non-null. If any
                        // is missing, the label is just the isolated clock.
                        if (pY != null) {
                            Integer pM = PersianFormat.parseMonth(raw);
                            if (pM != null) {
                                Integer pD = PersianFormat.parseDay(raw);
                                if (pD != null) {
                                    // pY % 100 keeps the last two digits of the year, in the same
                                    // yy/MM/dd shape as the primary path.
                                    String fullDate = DateUtils.twoDigits(pY % 100)
                                            + "/" + DateUtils.twoDigits(pM)
                                            + "/" + DateUtils.twoDigits(pD);
                                    localized = DateUtils.isolateLtr(fullDate + " " + clock);
                                } else {
                                    localized = DateUtils.isolateLtr(clock);
                                }
                            } else {
                                localized = DateUtils.isolateLtr(clock);
                            }
                        } else {
                            localized = DateUtils.isolateLtr(clock);
                        }
                    }
                    rel = new Dated(y, mo, d, timeIso, localized);
                }
            }
        }
        String result;
        // rel is null only when ts was null; every non-null path above assigns a case.
        if (rel == null) {
            result = null;
        } else {
            // The remembered value has no keys, so the formatFullDate reference is stored once in
            // this slot and reused on later recompositions.
            C.startReplaceGroup(1849434622);
            Object tmp0 = C.rememberedValue();
            if (tmp0 == Composer.Companion.getEmpty()) {
                tmp0 = (kotlin.jvm.functions.Function1<Dated, String>) FullDateFormatKt::formatFullDate;
                C.updateRememberedValue(tmp0);
            }
            kotlin.jvm.functions.Function1 fmt = (kotlin.jvm.functions.Function1) tmp0;
            C.endReplaceGroup();
            result = RelativeTimeExtensionsKt.toLocalizedText(rel, fmt, C);
        }
        if (result == null) result = "";
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        C.endReplaceGroup();
        return result;
    }

    /**
     * English day label: a string resource for today or yesterday,
     * else "Jan 15" or, outside the current year, "Jan 15, 2024".
     */
    public static final String englishDayLabel(long ts, Composer C, int $changed) {
        C.startReplaceGroup(-859024844);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-859024844, $changed, -1,
                    "extensions.englishDayLabel (RelativeTimeExtensions.kt:115)");
        // A daysAgo of zero or less, which includes future days, uses resourceSupplier28, and
        // exactly 1 uses resourceSupplier29. Month 1 and day 15 give "Jan 15", with ", " and the
        // year added when stamp.isCurrentYear is false.
        DayStamp stamp = DateUtils.dayStampFor(ts);
        int daysAgo = stamp.daysAgo;
        String result;
        if (daysAgo <= 0) {
            C.startReplaceGroup(-889149383);
            result = org.jetbrains.compose.resources.StringResourcesKt.stringResource(
                    (StringResource) StringResources.resourceSupplier28.getValue(), 
                    C, 0);
            C.endReplaceGroup();
        } else if (daysAgo == 1) {
            C.startReplaceGroup(-889147203);
            result = org.jetbrains.compose.resources.StringResourcesKt.stringResource(
                    (StringResource) StringResources.resourceSupplier29.getValue(), 
                    C, 0);
            C.endReplaceGroup();
        } else if (stamp.isCurrentYear) {
            // These empty group pairs give each branch its own group key, even though the branch
            // makes no composable call.
            C.startReplaceGroup(-889144855);
            C.endReplaceGroup();
            result = shortMonthNames.get(stamp.month - 1) + " " + stamp.day;
        } else {
            C.startReplaceGroup(-889142600);
            C.endReplaceGroup();
            result = shortMonthNames.get(stamp.month - 1)
                    + " " + stamp.day + ", " + stamp.year;
        }
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        C.endReplaceGroup();
        return result;
    }

    /**
     * Returns a lambda that calls MonthLabelKt.monthLabel with the direction captured when it was
     * created. C.changed(isRtl) rebuilds and stores a new lambda when the direction flips;
     * otherwise the remembered one is returned.
     */
    public static final kotlin.jvm.functions.Function1 rememberMonthYearFormatter(Composer C) {
        C.startReplaceGroup(-912152236);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-912152236, 0, -1,
                    "extensions.rememberMonthYearFormatter (RelativeTimeExtensions.kt:97)");
        boolean isRtl = AppLayoutDirectionKt.getAppLayoutDirection(C, 0)
                == LayoutDirection.Rtl;
        C.startReplaceGroup(5004770);
        boolean changed = C.changed(isRtl);
        Object tmp0$iv = C.rememberedValue();
        if (changed || tmp0$iv == Composer.Companion.getEmpty()) {
            tmp0$iv = (kotlin.jvm.functions.Function1<Object, Object>) ts -> MonthLabelKt.monthLabel(isRtl, (Long) ts);
            C.updateRememberedValue(tmp0$iv);
        }
        kotlin.jvm.functions.Function1 formatter = (kotlin.jvm.functions.Function1) tmp0$iv;
        C.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        C.endReplaceGroup();
        return formatter;
    }

    /**
     * The receiver must be non-null, because after the Clock test it is dereferenced by equals.
     * relativeFmt is used only for Dated in left-to-right layouts, and any subtype outside the
     * handled cases throws NoWhenBranchMatchedException.
     */
    public static final String toLocalizedText(
            RelativeTime $this$toLocalizedText,
            kotlin.jvm.functions.Function1 relativeFmt,
            Composer C) {
        C.startReplaceGroup(571878021);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(571878021, 48, -1,
                    "extensions.toLocalizedText (RelativeTimeExtensions.kt:127)");
        String result;
        if ($this$toLocalizedText instanceof Clock) {
            C.startReplaceGroup(-181030455);
            C.endReplaceGroup();
            // Clock text is returned unchanged, with no resource lookup.
            result = ((Clock) $this$toLocalizedText).getTime();
        } else if ($this$toLocalizedText.equals(Today.INSTANCE)) {
            C.startReplaceGroup(-181029203);
            result = org.jetbrains.compose.resources.StringResourcesKt.stringResource(
                    (StringResource) StringResources.timeJustNow.getValue(), C, 0);
            C.endReplaceGroup();
        } else if ($this$toLocalizedText instanceof MinutesAgo) {
            C.startReplaceGroup(-181026615);
            // The minute count both selects the plural form and fills the format argument, so
            // MinutesAgo(5) uses the form for 5 and inserts 5.
            result = org.jetbrains.compose.resources.PluralStringResourcesKt
                    .pluralStringResource((PluralStringResource) PluralResourceKeys.pluralTimeMinutesAgo$delegate.getValue(),
                            ((MinutesAgo) $this$toLocalizedText).minutes,
                            new Object[]{((MinutesAgo) $this$toLocalizedText).minutes}, C, 0);
            C.endReplaceGroup();
        } else if ($this$toLocalizedText instanceof HoursAgo) {
            C.startReplaceGroup(-181023229);
            result = org.jetbrains.compose.resources.PluralStringResourcesKt
                    .pluralStringResource((PluralStringResource) PluralResourceKeys.pluralTimeHoursAgo$delegate.getValue(),
                            ((HoursAgo) $this$toLocalizedText).hours,
                            new Object[]{((HoursAgo) $this$toLocalizedText).hours}, C, 0);
            C.endReplaceGroup();
        } else if ($this$toLocalizedText instanceof Yesterday) {
            C.startReplaceGroup(-181020009);
            result = org.jetbrains.compose.resources.StringResourcesKt.stringResource(
                    (StringResource) StringResources.timeYesterdayAt.getValue(), 
                    new Object[]{((Yesterday) $this$toLocalizedText).getTime()}, C, 0);
            C.endReplaceGroup();
        } else if ($this$toLocalizedText instanceof DaysAgo) {
            C.startReplaceGroup(-181017207);
            // The day count selects the plural form and is passed as the first format argument,
            // followed by the isolated clock time.
            result = org.jetbrains.compose.resources.PluralStringResourcesKt
                    .pluralStringResource((PluralStringResource) PluralResourceKeys.pluralTimeDaysAgo$delegate.getValue(),
                            ((DaysAgo) $this$toLocalizedText).getDays(),
                            new Object[]{
                                    ((DaysAgo) $this$toLocalizedText).getDays(),
                                    ((DaysAgo) $this$toLocalizedText).getTime()
                            }, C, 0);
            C.endReplaceGroup();
        } else if ($this$toLocalizedText instanceof Dated) {
            C.startReplaceGroup(-181013512);
            // RTL uses the precomputed localized text; otherwise the given formatter
            boolean isRtlDated = AppLayoutDirectionKt.getAppLayoutDirection(C, 0)
                    == LayoutDirection.Rtl;
            if (isRtlDated) {
                result = ((Dated) $this$toLocalizedText).getPersianText();
            } else {
                result = (String) relativeFmt.invoke($this$toLocalizedText);
            }
            C.endReplaceGroup();
        } else {
            C.startReplaceGroup(-181031331);
            C.endReplaceGroup();
            throw new kotlin.NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        C.endReplaceGroup();
        return result;
    }
}
