/*
 * Frame for ChatEventProcessor.awaitCompletion that retains a CompletableDeferred and an int
 * across a suspension; resuming re-enters awaitCompletion with 0 and itself.
 */
package app.socket;

import kotlinx.coroutines.CompletableDeferred;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for ChatEventProcessor.awaitCompletion. */
public final class DeferredContinuation extends ContinuationImpl {

    public final ChatEventProcessor owner;
    public CompletableDeferred L$1;

    /** Resume result. */
    public Object result;
    public int L$3;
    public int label;

    public DeferredContinuation(ChatEventProcessor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks this as a resume of the saved frame.
        label |= Integer.MIN_VALUE;
        return owner.awaitCompletion(0, this);
    }
}
