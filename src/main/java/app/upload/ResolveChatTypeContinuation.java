/*
 * Resume point for FileUploadUseCase.resolveChatType, with no saved locals beyond result and
 * label. invokeSuspend stores the result, sets the sign bit of label and re-enters resolveChatType
 * with this object.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveChatTypeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;

    public ResolveChatTypeContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.resolveChatType(null, this);
    }
}
