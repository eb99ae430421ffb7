/*
 * Keeps the contact, name, text and timestamp of ensureDirectChat while it is suspended, and
 * carries on by calling ensureDirectChat on ForwardMessageUseCase with itself.
 */
package app.upload;

import dataModel.Contact;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactSendContinuation extends ContinuationImpl {
    public Contact contact;
    public String name;
    public final ForwardMessageUseCase repository;
    public Object result;
    public String text;
    public long timestamp;
    public int label;

    public ContactSendContinuation(ForwardMessageUseCase forwardMessageUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = forwardMessageUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this as a resume so ensureDirectChat continues at the saved step using the stored
        // fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.ensureDirectChat(null, null, null, 0L, this);
    }
}
