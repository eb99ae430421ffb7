/*
 * Continuation for ChatUploadService.uploadLockedBytes. Its fields cover a byte array, a Mutex, a
 * boolean, a Serializable and several untyped objects, held across suspensions beside the label
 * and resumed value.
 */
package app.messaging2;

import java.io.Serializable;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LockedBytesContinuation extends ContinuationImpl {
    public byte[] bytes;
    public Object firstObject;
    public Mutex mutex;
    public boolean flag;
    public Object result;
    public int label;
    public Object secondObject;
    public Serializable serializedValue;
    public Object thirdObject;
    public Object fourthObject;
    public Object fifthObject;
    public final ChatUploadService service;
    public LockedBytesContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Re-entry passes seven nulls and false for the ordinary parameters. The data on this
        // object, with label's sign bit now set, travels as the last argument.
        this.label |= Integer.MIN_VALUE;
        return this.service.uploadLockedBytes(null, null, null, null, null,
                null, null, false, this);
    }
}
