/*
 * Suspended state of FileUploadUseCase.maybeSendUploadedMessage. The content, chat id, timestamp,
 * key, message and attachment id are kept here between suspension points. invokeSuspend saves the
 * outcome, sets the sign bit of label and re-enters the method with this object as its
 * continuation.
 */
package app.upload;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MaybeSendUploadedMessageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public Object content;
    public Serializable chatId;
    public long timestamp;
    public Serializable key;
    public Object message;
    public Object attachmentId;

    public MaybeSendUploadedMessageContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.maybeSendUploadedMessage(null, null, null, 0L, this);
    }
}
