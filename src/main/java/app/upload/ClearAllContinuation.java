/*
 * Holds the Mutex of AttachmentRegistry.clearAll while it is suspended. On resume it stores
 * result, marks the sign bit of label while preserving the lower bits that hold the resume point,
 * and calls clearAll with itself.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ClearAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AttachmentRegistry outer;
    public Mutex mutex;

    public ClearAllContinuation(AttachmentRegistry outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.clearAll(this);
    }
}
