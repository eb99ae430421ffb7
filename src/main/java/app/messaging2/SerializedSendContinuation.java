/*
 * Continuation for ChatUploadService.sendSerialized. It has fields for a Serializable, two
 * objects, a string and a two-argument function, kept through suspensions beside the label and
 * result.
 */
package app.messaging2;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class SerializedSendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Serializable serializedValue;
    public Object firstObject;
    public Object secondObject;
    public String text;
    public Function2 block;
    public final ChatUploadService service;
    public SerializedSendContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Re-entry gives sendSerialized five nulls; the label, now with its sign bit set, and the
        // stored fields travel on this object.
        this.label |= Integer.MIN_VALUE;
        return this.service.sendSerialized(null, null, null, null, null, this);
    }
}
