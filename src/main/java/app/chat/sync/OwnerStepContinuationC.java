/*
 * Resume state for ContactRemoteService.pushContact. Each resumption stores the result, ORs
 * Integer.MIN_VALUE into stateBits and re-enters pushContact with null and this object.
 */
package app.chat.sync;

public final class OwnerStepContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ContactRemoteService owner;
    public Object result;
    public int stateBits;

    public OwnerStepContinuationC(ContactRemoteService contactRemoteService, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = contactRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.pushContact(null, this);
    }
}
