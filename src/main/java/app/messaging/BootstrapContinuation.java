/*
 * Holds the suspended state of OutboundMessageQueue.sendMessage: the queue, two OutboundItem slots
 * and a CompletableDeferred stay here so the call can resume after a suspension.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class BootstrapContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OutboundMessageQueue owner;
    public OutboundMessageQueue queue;
    public OutboundItem pending;
    public OutboundItem entry;
    public CompletableDeferred deferred;

    public BootstrapContinuation(OutboundMessageQueue owner, ContinuationImpl cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label flags a resumption, and sendMessage then gets null in
        // place of its second argument.
        this.label |= Integer.MIN_VALUE;
        return OutboundMessageQueue.sendMessage(owner, null, this);
    }
}
