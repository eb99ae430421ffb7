/*
 * Resumes ProfilePictureCacheStore.getValidCache. invokeSuspend records the result, sets the sign
 * bit of label, and calls getValidCache again with itself as the continuation. chatId is not set
 * in this class.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatIdContinuation extends ContinuationImpl {
    public String chatId;
    public int label;
    public final ProfilePictureCacheStore cacheStore;
    public Object result;

    public ChatIdContinuation(ProfilePictureCacheStore profilePictureCacheStore, ContinuationImpl completion) {
        super(completion);
        this.cacheStore = profilePictureCacheStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.cacheStore.getValidCache(null, this);
    }
}
