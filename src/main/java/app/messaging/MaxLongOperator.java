/*
 * Returns the larger of two longs as a LongBinaryOperator; for example, max(3, -5) gives 3.
 */
package app.messaging;

import java.util.function.LongBinaryOperator;

public final class MaxLongOperator implements LongBinaryOperator {
    @Override
    public final long applyAsLong(long left, long right) {
        return Math.max(left, right);
    }
}
