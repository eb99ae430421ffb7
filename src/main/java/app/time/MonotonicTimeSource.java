/*
 * Records System.nanoTime when the class loads and reports the nanoseconds since then, so marks
 * count from process start.
 */
package app.time;

public abstract class MonotonicTimeSource implements TimeSource {
    public static final int $stable;
    public static final long startedNanos;

    static {
        $stable = 0;
        startedNanos = System.nanoTime();
    }

    public static long elapsedNanos() {
        // Subtracting keeps the difference correct even if nanoTime wraps around.
        return System.nanoTime() - startedNanos;
    }
}
