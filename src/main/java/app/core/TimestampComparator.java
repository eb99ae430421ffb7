/*
 * A comparator that orders ColorStop entries by their value field, cast to Long and compared
 * through MathUtils.compareValues.
 */
package app.core;

import app.annotations.ColorStop;

import app.compare.MathUtils;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // A value that is not a Long throws ClassCastException.
        return MathUtils.compareValues((Long) ((ColorStop) left).value, (Long) ((ColorStop) right).value);
    }
}
