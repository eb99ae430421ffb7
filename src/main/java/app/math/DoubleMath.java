/*
 * Classifies doubles from their bit layout and computes a base-2 logarithm rounded up.
 * isPowerOfTwo decides log2's rounding, and log2 rescales subnormal inputs and recurses once so
 * the exponent-based path always sees a normal value.
 */
package app.math;

import app.util.ComparisonUtils;

import app.util.AppHelpers;

import java.math.RoundingMode;

public abstract class DoubleMath {

    public static final int ZERO = 0;

    /**
     * True for finite values that are zero or whose significant fraction bits, 52 minus the
     * trailing zeros of the significand, do not exceed the exponent; NaN and infinities give
     * false.
     */
    public static boolean isMathematicalInteger(double x) {
        return ComparisonUtils.isFinite(x)
                && (x == ZERO
                || 52 - Long.numberOfTrailingZeros(ComparisonUtils.getSignificand(x)) <= Math.getExponent(x));
    }

    public static boolean isPowerOfTwo(double x) {
        if (x > ZERO && ComparisonUtils.isFinite(x)) {
            long bits = ComparisonUtils.getSignificand(x);
            // Clearing the lowest set bit leaves zero only when the significand has at most one
            // set bit.
            return (bits & (bits - 1)) == ZERO;
        }
        return false;
    }

    /**
     * The natural logarithm of 2.
     */
    private static final double LN_2 = Math.log(2);

    /**
     * Returns the base-2 logarithm of {@code x}, rounded up.
     */
    public static int log2(double x) {
        RoundingMode mode = RoundingMode.CEILING;
        AppHelpers.checkArgument(x > 0.0 && ComparisonUtils.isFinite(x), "x must be positive and finite");
        int exponent = Math.getExponent(x);
        if (Math.getExponent(x) >= -1022) {
            switch (mode) {
                case UNNECESSARY:
                    if (!isPowerOfTwo(x)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    // fall through
                case FLOOR:
                    return exponent;
                case CEILING:
                    // Only this case runs: for x = 5 the exponent is 2 and 5 is not a power of
                    // two, so 3 is returned; for x = 4 the result is 2.
                    return isPowerOfTwo(x) ? exponent : exponent + 1;
                case DOWN:
                    return isPowerOfTwo(x) ? exponent : (exponent < 0) ? exponent + 1 : exponent;
                case UP:
                    return isPowerOfTwo(x) ? exponent : (exponent >= 0) ? exponent + 1 : exponent;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    {
                        // Since sqrt(2) is irrational, log2(x) - logFloor cannot be exactly 0.5
                        double x2 =
                                Double.longBitsToDouble((Double.doubleToRawLongBits(x) & 0x000FFFFFFFFFFFFFL) | 0x3ff0000000000000L);
                        return (x2 * x2 > 2.0) ? exponent + 1 : exponent;
                    }
                default:
                    throw new AssertionError();
            }
        }
        // Subnormal inputs are scaled up by the constant into the normal range, and 52 is taken
        // off the recursive result.
        return log2(x * 4.503599627370496E15) - 52;
    }
}
