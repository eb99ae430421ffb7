/*
 * Relative-time value for a whole number of hours; equality and hash depend only on hours.
 */
package app.time;

import app.util.StringUtils;

public final class HoursAgo implements RelativeTime {
    public final int hours;

    public HoursAgo(int hours) {
        this.hours = hours;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HoursAgo)) {
            return false;
        }
        HoursAgo other = (HoursAgo) o;
        return hours == other.hours;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so HoursAgo(3) hashes to 3.
        return Integer.hashCode(hours);
    }

    @Override
    public final String toString() {
        return StringUtils.appendInt(new StringBuilder("HoursAgo(hours="), hours, ")");
    }
}
