/*
 * Keeps only a result and a step counter while the static MessageEventHandler.awaitIdle is
 * suspended for its owner.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResultContinuation2 extends ContinuationImpl {
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public OwnerResultContinuation2(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Resumes through the static awaitIdle, passing owner and this object, after state's top
        // bit is raised.
        this.result = result;
        this.state |= 0x80000000;
        return MessageEventHandler.awaitIdle(this.owner, this);
    }
}
