/*
 * Returns the larger of two longs, so (3, 7) gives 7, which makes it usable as a running-maximum
 * accumulator.
 */
package app.socket;

import java.util.function.LongBinaryOperator;

public final class MaxLongOperator implements LongBinaryOperator {
    @Override
    public final long applyAsLong(long first, long second) {
        return Math.max(first, second);
    }
}
