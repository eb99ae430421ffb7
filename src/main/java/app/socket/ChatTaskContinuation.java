/*
 * Holds the suspended state of GroupSocketQueryRunner.queryWithTimeout, including a
 * ChatEventQueue, and re-enters queryWithTimeout with null arguments and itself on resume.
 */
package app.socket;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for GroupSocketQueryRunner.queryWithTimeout. */
public final class ChatTaskContinuation extends ContinuationImpl {

    public final GroupSocketQueryRunner owner;
    public ChatEventQueue chat;

    /** Resume result. */
    public Object result;
    public int label;

    public ChatTaskContinuation(GroupSocketQueryRunner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Flags label so the saved frame is reused.
        label |= Integer.MIN_VALUE;
        return owner.queryWithTimeout(null, null, this);
    }
}
