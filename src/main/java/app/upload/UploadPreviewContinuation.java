/*
 * Saved bytes, offset, length, attempt and upload URL of FileUploadUseCase.uploadPreview while it
 * is suspended. invokeSuspend stores result, sets the high bit of label, leaving the resume step
 * in the lower bits, and re-enters uploadPreview with this object.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadPreviewContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public byte[] bytes;
    public int offset;
    public int length;
    public int attempt;
    public String uploadUrl;

    public UploadPreviewContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.uploadPreview(null, null, this);
    }
}
