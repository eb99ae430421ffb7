/*
 * Holds the name, value and mutex of putAlias while the call is suspended, then calls putAlias
 * again with itself once a result arrives.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class PutAliasContinuation extends ContinuationImpl {
    public String name;
    public Mutex mutex;
    public final AttachmentRegistry repository;
    public Object result;
    public String value;
    public int label;

    public PutAliasContinuation(AttachmentRegistry attachmentRegistry, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        repository = attachmentRegistry;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, putAlias treats this as a resume of its own frame rather than a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.putAlias(null, null, this);
    }
}
