/*
 * Suspended state for OutboundMessageQueue.requeue, holding the Mutex and the OutboundItem being
 * handled while the call is suspended.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OutboundMessageQueue repository;
    public Mutex mutex;
    public OutboundItem entry;

    public MutexContinuation(OutboundMessageQueue queue, ContinuationImpl cont) {
        super(cont);
        this.repository = queue;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks re-entry; requeue then receives a null item, and repository is the
        // queue given to the constructor.
        this.label |= Integer.MIN_VALUE;
        return repository.requeue(null, this);
    }
}
