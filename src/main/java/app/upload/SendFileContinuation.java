/*
 * Holds the many locals of FileUploadUseCase.sendFile between suspension points. Among them are
 * the file's name, data, MIME type and path, the recipients, caption, message type and contact,
 * the silent and forward flags, and a status enum. invokeSuspend saves the result and calls
 * sendFile again, passing this object last.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendFileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public Object list;
    public Object fileName;
    public Object data;
    public Object value;
    public Object attachment;
    public String id;
    public Object recipients;
    public String text;
    public String name;
    public String mimeType;
    public String path;
    public boolean silent;
    public boolean forward;
    public String caption;
    public Object messageType;
    public Object contact;
    public Enum status;

    public SendFileContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeping the lower bits of label intact preserves the step at which sendFile suspended,
        // and the sign bit flags the resumption.
        this.label = label | Integer.MIN_VALUE;
        return outer.sendFile(null, null, null, null, null, false, false, null, null, false, null, this);
    }
}
