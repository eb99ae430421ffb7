/*
 * Saved locals of FileUploadUseCase.sendAlbum. These are the file list, text and content, key, two
 * message ids, MessageStatus, message, two chat ids, recipients, and the int fields count and
 * index. invokeSuspend stores the result, sets the sign bit of label and calls sendAlbum again
 * with this object as its continuation.
 */
package app.upload;

import app.chat.status.MessageStatus;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendAlbumContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public List files;
    public String text;
    public String content;
    public Object key;
    public Object messageId;
    public MessageStatus status;
    public Serializable message;
    public Object chatId;
    public Object recipients;
    public Serializable chatId2;
    public Serializable messageId2;
    public int count;
    public int index;

    public SendAlbumContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.sendAlbum(null, null, null, null, null, null, this);
    }
}
