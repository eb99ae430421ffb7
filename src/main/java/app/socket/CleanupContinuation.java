/*
 * Resumption frame for SocketLifecycleManager.obtainSocket, which takes no other arguments, so
 * only result and label are kept; invokeSuspend re-enters obtainSocket with itself.
 */
package app.socket;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for SocketLifecycleManager.obtainSocket. */
public final class CleanupContinuation extends ContinuationImpl {

    public final SocketLifecycleManager owner;

    /** Resume result. */
    public Object result;
    public int label;

    public CleanupContinuation(SocketLifecycleManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Top bit of label marks the resume.
        label |= Integer.MIN_VALUE;
        return owner.obtainSocket(this);
    }
}
