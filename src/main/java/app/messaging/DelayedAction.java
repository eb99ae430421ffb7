package app.messaging;

// Callback that forwards a positive delay to the scheduler.
public final class DelayedAction implements kotlin.jvm.functions.Function0 {
    // Selects the call site; every kind runs the same action.
    public final int kind;
    public final long delayMillis;
    public final DelayScheduler target;

    public DelayedAction(long delayMillis, DelayScheduler target, int kind) {
        this.kind = kind;
        this.delayMillis = delayMillis;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Zero and negative delays never reach the scheduler, whatever the kind. The same value is
        // returned in both cases.
        if (delayMillis > 0L) target.advanceDeviceEventSeq(delayMillis);
        return kotlin.Unit.INSTANCE;
    }
}
