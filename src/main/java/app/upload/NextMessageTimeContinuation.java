/*
 * Keeps the timestamp of FileUploadUseCase.nextMessageTime across a suspension. invokeSuspend
 * saves the result, sets the high bit of label and re-enters nextMessageTime with this object,
 * keeping the resume point in the lower bits.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NextMessageTimeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public long timestamp;

    public NextMessageTimeContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.nextMessageTime(null, this);
    }
}
