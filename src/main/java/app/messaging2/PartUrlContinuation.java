/*
 * Continuation for ChatUploadService.uploadToPartUrl. It holds nine untyped objects, three
 * Serializable values, an Iterator, a PartUrl, a byte array, a long and two ints, plus the label
 * and resumed value.
 */
package app.messaging2;

import entity.response.PartUrl;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PartUrlContinuation extends ContinuationImpl {
    public Object firstObject;
    public Object secondObject;
    public Object thirdObject;
    public Object fourthObject;
    public Object fifthObject;
    public Serializable firstSerializable;
    public Serializable secondSerializable;
    public Iterator iterator;
    public PartUrl partUrl;
    public byte[] bytes;
    public long longValue;
    public int firstInt;
    public Object sixthObject;
    public int secondInt;
    public Object result;
    public int label;
    public Object seventhObject;
    public Serializable thirdSerializable;
    public Object eighthObject;
    public Object ninthObject;
    public final ChatUploadService service;
    public PartUrlContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes onto label before uploadToPartUrl is re-entered with four nulls. The
        // saved values reach it through this object rather than through the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.service.uploadToPartUrl(null, null, null, null, this);
    }
}
