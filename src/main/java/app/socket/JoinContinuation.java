/*
 * Resumption frame for ChatSocketDataSource.sendChatMessage that keeps no locals beyond owner,
 * result and label; invokeSuspend re-enters sendChatMessage with null arguments and itself.
 */
package app.socket;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for ChatSocketDataSource.sendChatMessage. */
public final class JoinContinuation extends ContinuationImpl {

    public final ChatSocketDataSourceImpl owner;

    /** Resume result. */
    public Object result;
    public int label;

    public JoinContinuation(ChatSocketDataSourceImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells the method this is a resume.
        label |= Integer.MIN_VALUE;
        return owner.sendChatMessage(null, null, null, this);
    }
}
