/*
 * Resumes ProfilePictureCacheStore.cacheUrl. invokeSuspend stores the incoming result in value,
 * sets the sign bit of label, and calls cacheUrl again with itself as the continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentContinuation extends ContinuationImpl {
    public final ProfilePictureCacheStore cacheStore;
    public int label;
    public Object value;

    public AttachmentContinuation(ProfilePictureCacheStore profilePictureCacheStore, ContinuationImpl completion) {
        super(completion);
        this.cacheStore = profilePictureCacheStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.cacheStore.cacheUrl(null, null, 0L, this);
    }
}
