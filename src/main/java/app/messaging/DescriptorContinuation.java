/*
 * Keeps a PendingDirectEdit and a name alive while MessageEventHandler.decryptDirectMessage is
 * suspended.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DescriptorContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MessageEventHandler owner;
    public PendingDirectEdit descriptor;
    public String name;

    public DescriptorContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed result is saved and the top bit of state raised, then decryptDirectMessage
        // restarts with two nulls and this object.
        this.result = result;
        this.state |= 0x80000000;
        return this.owner.decryptDirectMessage(null, null, this);
    }
}
