/*
 * Saves the Mutex used by ChatSocketDataSource.flushPendingReceipts and its locked flag across a
 * suspension, so both are still reachable when the call resumes.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

// Continuation state for ChatSocketDataSource.flushPendingReceipts
public final class LockContinuation extends ContinuationImpl {
    public final ChatSocketDataSourceImpl owner;

    public Mutex mutex;
    public boolean locked;
    public int label;
    public Object result;

    public LockContinuation(ChatSocketDataSourceImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // flushPendingReceipts is static, so the owner is passed explicitly with this object.
        return ChatSocketDataSourceImpl.flushPendingReceipts(owner, false, this);
    }
}
