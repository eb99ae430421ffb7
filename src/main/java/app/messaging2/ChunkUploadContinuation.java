/*
 * Continuation for ChatUploadService.uploadChunk, with slots for two byte arrays and a
 * PreviewEncryptionBundle beside the label and resumed value.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChunkUploadContinuation extends ContinuationImpl {
    public int label;
    public byte[] firstBytes;
    public byte[] secondBytes;
    public PreviewEncryptionBundle bundle;
    public Object result;
    public final ChatUploadService service;
    public ChunkUploadContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set and the step bits are kept; uploadChunk is then called with
        // four nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.service.uploadChunk(null, null, null, null, this);
    }
}
