/*
 * Continuation for the static ChatUploadService.uploadBytes, offering a long, four strings and a
 * byte array as storage alongside the label and resumed value.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadBytesContinuation extends ContinuationImpl {
    public long longValue;
    public Object result;
    public int label;
    public String firstString;
    public String secondString;
    public String thirdString;
    public byte[] bytes;
    public String fourthString;
    public final ChatUploadService service;
    public UploadBytesContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The static method takes the service first; after it come three nulls, 0L for the long
        // parameter and this object.
        return ChatUploadService.uploadBytes(this.service, null, null, null, 0L, this);
    }
}
