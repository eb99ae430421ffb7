/*
 * Saved state of the static FileUploadUseCase.prepareAttachment: the use case, data, name and
 * PreparedAttachment. No final outer reference is set here, so the use case sits in the mutable
 * fileUpload field. invokeSuspend stores result, sets the sign bit of label and calls
 * prepareAttachment again.
 */
package app.upload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareAttachmentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FileUploadUseCase fileUpload;
    public Object data;
    public String name;
    public PreparedAttachment prepared;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return FileUploadUseCase.prepareAttachment(null, null, null, null, this);
    }

    public PrepareAttachmentContinuation(Continuation continuation) {
        super(continuation);
    }
}
