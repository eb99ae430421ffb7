/*
 * Immutable value that describes a date as days relative to now, plus year, month, day and a
 * current-year flag. Equality, hashing and text all cover every one of the five fields.
 */
package app.time;

import hashing.HashCombiner;

public final class DayStamp {
    public final int daysAgo;
    public final int year;
    public final int month;
    public final int day;
    public final boolean isCurrentYear;

    public DayStamp(int daysAgo, int year, int month, int day, boolean isCurrentYear) {
        this.daysAgo = daysAgo;
        this.year = year;
        this.month = month;
        this.day = day;
        this.isCurrentYear = isCurrentYear;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DayStamp)) {
            return false;
        }
        DayStamp other = (DayStamp) o;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (daysAgo != other.daysAgo) {
            return false;
        }
        if (year != other.year) {
            return false;
        }
        if (month != other.month) {
            return false;
        }
        if (day != other.day) {
            return false;
        }
        return isCurrentYear == other.isCurrentYear;
    }

    @Override
    public final int hashCode() {
        // Starts from daysAgo times 31 and folds in year, month and day through
        // HashCombiner.combine with 31, then adds the flag's hash, so equal stamps hash equally.
        int hash = Integer.hashCode(daysAgo) * 31;
        hash = HashCombiner.combine(year, hash, 31);
        hash = HashCombiner.combine(month, hash, 31);
        hash = HashCombiner.combine(day, hash, 31);
        return Boolean.hashCode(isCurrentYear) + hash;
    }

    @Override
    public final String toString() {
        // Renders each field as name=value, in declaration order, inside DayStamp(...).
        return new StringBuilder("DayStamp(daysAgo=").append(daysAgo)
                .append(", year=").append(year).append(", month=").append(month).append(", day=").append(day)
                .append(", isCurrentYear=").append(isCurrentYear).append(")").toString();
    }
}
