/*
 * Holds the state of ForwardMessageUseCase.forwardMessage between suspension points: the message,
 * the target contact, some text, and several loosely typed slots for other values. When the
 * coroutine resumes, it stores the outcome in result and calls forwardMessage with this frame as
 * the continuation.
 */
package app.upload;

import dataModel.Contact;
import dataModel.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

public final class MessageSendContinuation extends ContinuationImpl {
    public Message message;
    public final ForwardMessageUseCase repository;
    public Object result;
    public int label;
    public Serializable savedKeyA;
    public Object savedThird;
    public Serializable savedKeyB;
    public Object savedFourth;
    public Object savedObject;
    public Object savedFirst;
    public Object savedSecond;
    public String savedText;
    public Contact contact;

    public MessageSendContinuation(ForwardMessageUseCase forwardMessageUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = forwardMessageUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells forwardMessage to resume from label rather than begin a new forward.
        this.label |= Integer.MIN_VALUE;
        return this.repository.forwardMessage(null, null, this);
    }
}
