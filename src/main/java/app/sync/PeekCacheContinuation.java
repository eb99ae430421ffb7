/*
 * Resumes ProfilePictureCacheStore.peekCachedEntry. invokeSuspend keeps the result, sets the sign
 * bit of label, and calls peekCachedEntry again with itself as the continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PeekCacheContinuation extends ContinuationImpl {
    public int label;
    public final ProfilePictureCacheStore cacheStore;
    public Object value;

    public PeekCacheContinuation(ProfilePictureCacheStore profilePictureCacheStore, ContinuationImpl completion) {
        super(completion);
        this.cacheStore = profilePictureCacheStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.cacheStore.peekCachedEntry(null, this);
    }
}
