/*
 * Resume state for the static FileUploadUseCase.uploadSerialized, which takes the use case as its
 * first argument. The Mutex, a value, the Message, the chat id and a kotlin.jvm.functions.Function3 block survive a
 * suspension here. invokeSuspend stores result, sets the sign bit of label and calls
 * uploadSerialized with outer and this.
 */
package app.upload;

import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class UploadSerializedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public Mutex mutex;
    public Object value;
    public Message message;
    public String chatId;
    public kotlin.jvm.functions.Function3 block;

    public UploadSerializedContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return FileUploadUseCase.uploadSerialized(outer, null, null, null, null, this);
    }
}
