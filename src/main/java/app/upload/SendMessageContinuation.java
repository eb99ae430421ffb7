/*
 * Holds the locals of FileUploadUseCase.sendMessage across suspension points. These are the
 * content, key, recipient list, chat id, MessageType, text, message id, value and files.
 * invokeSuspend saves the result and re-enters sendMessage with itself as the continuation.
 */
package app.upload;

import app.chat.status.MessageType;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendMessageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public Object content;
    public String key;
    public List recipients;
    public String chatId;
    public MessageType messageType;
    public String text;
    public String messageId;
    public Object value;
    public Object files;

    public SendMessageContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption, while the lower bits of label still record
        // the step to continue from.
        this.label = label | Integer.MIN_VALUE;
        return outer.sendMessage(null, null, this);
    }
}
