/*
 * Resumes DevicesCache.awaitSeeded. invokeSuspend records the result, sets the sign bit of label,
 * and calls awaitSeeded again with itself as the continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageStatusContinuation extends ContinuationImpl {
    public int label;
    public final DevicesCache devicesCache;
    public Object result;

    public MessageStatusContinuation(DevicesCache devicesCache, ContinuationImpl completion) {
        super(completion);
        this.devicesCache = devicesCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.devicesCache.awaitSeeded(this);
    }
}
