/*
 * Continuation for the static ChatUploadService.lockedStep. It stores a value, a Message, a
 * string, a three-argument function and a Mutex alongside the label and result.
 */
package app.messaging2;

import dataModel.Message;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function3;

public final class LockedStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object value;
    public Message message;
    public String text;
    public Function3 block;
    public Mutex mutex;
    public final ChatUploadService service;
    public LockedStepContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // lockedStep is static, so the held service goes in as its first argument, followed by
        // four nulls and this object.
        return ChatUploadService.lockedStep(this.service, null, null, null, null, this);
    }
}
