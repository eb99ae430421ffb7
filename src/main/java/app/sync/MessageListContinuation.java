/*
 * Resumes DevicesCache.seed. invokeSuspend stores the result, sets the sign bit of label, and
 * calls seed again with itself as the continuation. The items and mutex fields are public and are
 * not set in this class.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

import kotlinx.coroutines.sync.Mutex;

public final class MessageListContinuation extends ContinuationImpl {
    public List items;
    public int label;
    public Mutex mutex;
    public final DevicesCache devicesCache;
    public Object result;

    public MessageListContinuation(DevicesCache devicesCache, ContinuationImpl completion) {
        super(completion);
        this.devicesCache = devicesCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.devicesCache.seed(null, this);
    }
}
