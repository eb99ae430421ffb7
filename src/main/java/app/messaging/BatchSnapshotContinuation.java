/*
 * Carries the suspended locals of OutboundMessageQueue.enqueue (snapshot, mutex, batch item, step
 * counter) and re-enters enqueue with itself once the coroutine resumes.
 */
package app.messaging;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchSnapshotContinuation extends ContinuationImpl {
    public ChatSnapshot snapshot;
    public Mutex mutex;
    public OutboundItem batch;
    public int state;
    public final OutboundMessageQueue owner;
    public Object result;

    public BatchSnapshotContinuation(OutboundMessageQueue owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set before re-entry, and enqueue gets null as its first argument, so
        // beyond that it receives only what this object holds.
        this.state |= 0x80000000;
        return this.owner.enqueue(null, this);
    }
}
