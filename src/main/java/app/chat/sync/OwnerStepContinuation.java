/*
 * Resume state for ContactRemoteService.syncContacts: each resumption saves the result, ORs the
 * sign bit into stateBits and re-enters syncContacts with this same object.
 */
package app.chat.sync;

public final class OwnerStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ContactRemoteService owner;
    public Object result;
    public int stateBits;

    public OwnerStepContinuation(ContactRemoteService contactRemoteService, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = contactRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.syncContacts(this);
    }
}
