/*
 * Continuation for ForwardMessageUseCase.ensureChatForContact. It carries a Contact, two strings
 * and a long across suspensions, together with the label and last result.
 */
package app.messaging2;

import dataModel.Contact;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactSyncContinuation extends ContinuationImpl {
    public int label;
    public Contact contact;
    public String firstString;
    public String secondString;
    public long longValue;
    public Object result;
    public final ForwardMessageUseCase syncer;
    public ContactSyncContinuation(ForwardMessageUseCase syncer, ContinuationImpl continuation) {
        super(continuation);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On re-entry the regular parameters get three nulls and 0L, and this object, with its
        // label flagged, goes in as the continuation.
        return this.syncer.ensureChatForContact(null, null, null, 0L, this);
    }
}
