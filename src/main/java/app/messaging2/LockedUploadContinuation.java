/*
 * Continuation for ChatUploadService.uploadLocked, with two strings and a Mutex kept next to the
 * step label and resumed value.
 */
package app.messaging2;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LockedUploadContinuation extends ContinuationImpl {
    public int label;
    public String firstString;
    public String secondString;
    public Mutex mutex;
    public Object result;
    public final ChatUploadService service;
    public LockedUploadContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the label through its sign bit and resumes uploadLocked, giving null for both
        // strings and this object last.
        this.label |= Integer.MIN_VALUE;
        return this.service.uploadLocked(null, null, this);
    }
}
