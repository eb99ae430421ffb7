/*
 * Resume state for ContactRemoteService.syncContacts: each resumption saves the result, ORs the
 * sign bit into stateBits and re-enters syncContacts with this same object.
 */
package app.chat.sync;

public final class OwnerStepContinuation extends K5.c_2 {
    public final ContactRemoteService owner;
    public Object result;
    public int stateBits;

    public OwnerStepContinuation(ContactRemoteService contactRemoteService, K5.c_2 continuationImpl) {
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
