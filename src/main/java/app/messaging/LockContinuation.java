/*
 * Suspended state for the static MessageEventHandler.flushDeliveredAcks, keeping the Mutex it uses
 * across suspensions.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LockContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageEventHandler repository;
    public Mutex mutex;


    public LockContinuation(MessageEventHandler repository, ContinuationImpl cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption; the handler is passed explicitly because
        // flushDeliveredAcks is static.
        this.label |= Integer.MIN_VALUE;
        return MessageEventHandler.flushDeliveredAcks(repository, this);
    }
}
