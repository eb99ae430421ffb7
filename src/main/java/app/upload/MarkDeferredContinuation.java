/*
 * Resume state for FileUploadUseCase.markDeferred, which holds the Mutex and key across a
 * suspension. invokeSuspend keeps the incoming result and passes itself back to markDeferred.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MarkDeferredContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public Mutex mutex;
    public String key;

    public MarkDeferredContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the sign bit, so the lower bits of label, which hold the resume point,
        // stay intact.
        this.label = label | Integer.MIN_VALUE;
        return outer.markDeferred(null, this);
    }
}
