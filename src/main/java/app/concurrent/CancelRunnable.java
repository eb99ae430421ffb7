/*
 * Cancels the stored scheduled future when run, allowing interruption; DroppedEventsTask registers
 * it on a watched future so that the pending timeout is cancelled once that future finishes.
 */
package app.concurrent;

import java.util.concurrent.ScheduledFuture;

public final class CancelRunnable implements Runnable {

    public final int variant;
    public final ScheduledFuture future;



    public CancelRunnable(ScheduledFuture scheduledFuture, int i) {
        this.variant = i;
        this.future = scheduledFuture;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.future.cancel(true);
                return;
            default:
                this.future.cancel(true);
                return;
        }
    }
}
