/*
 * Resumes ProfilePictureCacheStore.clearAllCache. invokeSuspend keeps the result it is handed,
 * sets the sign bit of label, and re-enters clearAllCache with this object as its continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentListContinuation extends ContinuationImpl {
    public int label;
    public final ProfilePictureCacheStore cacheStore;
    public Object value;

    public AttachmentListContinuation(ProfilePictureCacheStore profilePictureCacheStore, ContinuationImpl completion) {
        super(completion);
        this.cacheStore = profilePictureCacheStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.cacheStore.clearAllCache(this);
    }
}
