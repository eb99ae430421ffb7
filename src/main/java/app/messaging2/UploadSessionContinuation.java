/*
 * Continuation for the static ChatUploadService.uploadSession, holding three strings and a long
 * between steps next to the label and resumed value.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadSessionContinuation extends ContinuationImpl {
    public int label;
    public String firstString;
    public String secondString;
    public String thirdString;
    public long longValue;
    public Object result;
    public final ChatUploadService service;
    public UploadSessionContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Because uploadSession is static, it gets the held service first, then three nulls, 0L
        // and this object.
        return ChatUploadService.uploadSession(this.service, null, null, null, 0L, this);
    }
}
