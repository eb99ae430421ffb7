/*
 * Resume state for ContactRemoteService.fetchContact. On resumption it saves the result, flags
 * stateBits with the sign bit and calls fetchContact again with null and this object.
 */
package app.chat.sync;

public final class OwnerStepContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ContactRemoteService owner;
    public Object result;
    public int stateBits;

    public OwnerStepContinuationB(ContactRemoteService contactRemoteService, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = contactRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.fetchContact(null, this);
    }
}
