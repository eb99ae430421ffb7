/*
 * Resume state for AttachmentRegistry.isJobActive, which carries the Mutex and alias across a
 * suspension. invokeSuspend records the result, sets the sign bit of label and re-enters
 * isJobActive with this object.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class IsJobActiveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AttachmentRegistry outer;
    public Mutex mutex;
    public String alias;

    public IsJobActiveContinuation(AttachmentRegistry outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.isJobActive(null, this);
    }
}
