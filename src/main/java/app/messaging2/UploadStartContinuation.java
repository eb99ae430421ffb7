/*
 * Continuation for the static ChatUploadService.startUploadSession. Its service is a mutable field
 * that is not given to the constructor, and it sits next to a string, a value and a
 * PreparedAttachment.
 */
package app.messaging2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadStartContinuation extends ContinuationImpl {
    public int label;
    public ChatUploadService service;
    public String text;
    public Object value;
    public PreparedAttachment preparedAttachment;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // All four ordinary parameters get null on re-entry, even the service; this object is the
        // only non-null argument.
        return ChatUploadService.startUploadSession(null, null, null, null, this);
    }

    public UploadStartContinuation(Continuation continuation) {
        super(continuation);
    }
}
