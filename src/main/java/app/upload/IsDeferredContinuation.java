/*
 * Resume state for FileUploadUseCase.isDeferred, which keeps the Mutex and key across a
 * suspension. invokeSuspend records the result and hands this object back to isDeferred.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class IsDeferredContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public Mutex mutex;
    public String key;

    public IsDeferredContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The set sign bit lets the callee recognise its own continuation coming back, rather than
        // treating the call as a fresh start.
        this.label = label | Integer.MIN_VALUE;
        return outer.isDeferred(null, this);
    }
}
