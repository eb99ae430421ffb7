/*
 * Zero-argument callback that advances the scheduler's device event sequence by delayMs when
 * invoked, then returns Unit.
 */
package app.socket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedAction implements Function0 {
    public final int variant;
    public final long delayMs;
    public final SocketEventHandler scheduler;

    public DelayedAction(long delayMs, SocketEventHandler scheduler, int variant) {
        this.variant = variant;
        this.delayMs = delayMs;
        this.scheduler = scheduler;
    }

    @Override
    public final Object invoke() {
        // A delay of 0 or less skips the call entirely, so a delayMs of -5 changes nothing.
        if (delayMs > 0L) {
            scheduler.advanceDeviceEventSeq(delayMs);
        }
        return Unit.INSTANCE;
    }
}
