/*
 * A singleton TimeSource whose marks wrap the nanoseconds counted by MonotonicTimeSource.
 */
package app.time;

public final class SystemTimeSource implements TimeSource {
    public static final SystemTimeSource INSTANCE = new SystemTimeSource();

    @Override
    public final TimeMark markNow() {
        // Uses the monotonic count, not wall-clock time, so changing the device clock does not
        // move marks.
        long elapsed = MonotonicTimeSource.elapsedNanos();
        return new TimeMark(elapsed);
    }

    @Override
    public final String toString() {
        int stable = MonotonicTimeSource.$stable;
        return "TimeSource(System.nanoTime())";
    }
}
