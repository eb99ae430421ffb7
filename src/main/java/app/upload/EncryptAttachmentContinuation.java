/*
 * Holds the bytes, key and PreviewEncryptionBundle of FileUploadUseCase.encryptAttachment across a
 * suspension. invokeSuspend records result, sets the sign bit of label and re-enters
 * encryptAttachment with this object as its continuation.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EncryptAttachmentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public byte[] bytes;
    public byte[] key;
    public PreviewEncryptionBundle bundle;

    public EncryptAttachmentContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.encryptAttachment(null, null, null, null, this);
    }
}
