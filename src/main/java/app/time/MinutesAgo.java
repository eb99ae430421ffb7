/*
 * Relative-time value for a whole number of minutes; equality and hash depend only on minutes, so
 * two instances with equal counts are interchangeable.
 */
package app.time;

import app.util.StringUtils;

public final class MinutesAgo implements RelativeTime {
    public final int minutes;

    public MinutesAgo(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MinutesAgo)) {
            return false;
        }
        MinutesAgo other = (MinutesAgo) o;
        return minutes == other.minutes;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so MinutesAgo(45) hashes to 45.
        return Integer.hashCode(minutes);
    }

    @Override
    public final String toString() {
        return StringUtils.appendInt(new StringBuilder("MinutesAgo(minutes="), minutes, ")");
    }
}
