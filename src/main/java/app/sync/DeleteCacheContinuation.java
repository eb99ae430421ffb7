/*
 * Resumes ProfilePictureCacheStore.deleteCacheForUser. invokeSuspend records the result, sets the
 * sign bit of label, and calls deleteCacheForUser again with itself as the continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteCacheContinuation extends ContinuationImpl {
    public int label;
    public final ProfilePictureCacheStore cacheStore;
    public Object value;

    public DeleteCacheContinuation(ProfilePictureCacheStore profilePictureCacheStore, ContinuationImpl completion) {
        super(completion);
        this.cacheStore = profilePictureCacheStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.cacheStore.deleteCacheForUser(null, this);
    }
}
