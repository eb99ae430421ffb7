/*
 * Carries the locals that FileUploadUseCase.uploadFile keeps after a suspension. These include the
 * upload URL, file tag, name, MIME type and size, an iterator with count and index, the current
 * PartUrl and its bytes. invokeSuspend saves the result and calls uploadFile again with this
 * object.
 */
package app.upload;

import entity.response.PartUrl;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadFileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public Object extra;
    public Object data;
    public Object files;
    public Object key;
    public Object chatId;
    public Object messageId;
    public Object message;
    public Object attachment;
    public Object uploadUrl;
    public Serializable tag;
    public Serializable name;
    public Serializable mimeType;
    public long size;
    public Iterator iterator;
    public int count;
    public int index;
    public PartUrl partUrl;
    public byte[] bytes;

    public UploadFileContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the sign bit, leaving the resume step in the lower bits of label, so
        // uploadFile can tell this is a resumption of its own continuation.
        this.label = label | Integer.MIN_VALUE;
        return outer.uploadFile(null, null, null, null, this);
    }
}
