/*
 * Resume state for FileUploadUseCase.uploadPartWithRetry, which keeps a value, key, data, chat id
 * and kotlin.jvm.functions.Function2 block across a suspension. invokeSuspend saves the result, sets the sign bit of label
 * and calls uploadPartWithRetry again with itself.
 */
package app.upload;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadPartWithRetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public Serializable value;
    public Object key;
    public Object data;
    public String chatId;
    public kotlin.jvm.functions.Function2 block;

    public UploadPartWithRetryContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.uploadPartWithRetry(null, null, null, null, null, this);
    }
}
