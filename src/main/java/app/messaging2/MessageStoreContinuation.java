/*
 * Continuation for ChatUploadService.storeMessage. Its fields offer a list, an Enum, eight
 * strings, two booleans and five untyped objects as storage across suspensions, besides the label
 * and resumed value.
 */
package app.messaging2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageStoreContinuation extends ContinuationImpl {
    public List items;
    public Object firstObject;
    public Object secondObject;
    public String firstString;
    public String secondString;
    public Object thirdObject;
    public Enum type;
    public String thirdString;
    public String fourthString;
    public String fifthString;
    public boolean firstFlag;
    public boolean secondFlag;
    public Object fourthObject;
    public Object result;
    public int label;
    public String sixthString;
    public Object fifthObject;
    public String seventhString;
    public String eighthString;
    public final ChatUploadService service;
    public MessageStoreContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // storeMessage has eleven ordinary parameters. On re-entry they receive nulls and false in
        // their order, and this object, with the sign bit set on label, comes last.
        this.label |= Integer.MIN_VALUE;
        return this.service.storeMessage(null, null, null, null, null,
                false, false, null, null, false, null, this);
    }
}
