/*
 * Continuation for ForwardMessageUseCase.forwardMessage, holding a Contact, a Message, a long and
 * four untyped objects through suspensions, with the label and last result.
 */
package app.messaging2;

import dataModel.Contact;
import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageBatchContinuation extends ContinuationImpl {
    public Object firstObject;
    public long longValue;
    public Object result;
    public int label;
    public Contact contact;
    public Message message;
    public Object secondObject;
    public Object thirdObject;
    public Object fourthObject;
    public final ForwardMessageUseCase syncer;
    public MessageBatchContinuation(ForwardMessageUseCase syncer, ContinuationImpl continuation) {
        super(continuation);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The saved result is already on the object when the sign bit is added and forwardMessage
        // is called with two nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.syncer.forwardMessage(null, null, this);
    }
}
