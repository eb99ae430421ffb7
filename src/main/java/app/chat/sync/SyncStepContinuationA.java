/*
 * Resume state for ContactRemoteService.fetchContactsPage. Each resumption stores the result and
 * calls that method again with this same object.
 */
package app.chat.sync;

public final class SyncStepContinuationA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ContactRemoteService owner;
    public Object result;
    public int stateBits;

    public SyncStepContinuationA(ContactRemoteService contactRemoteService, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = contactRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entry, so fetchContactsPage always receives this object
        // with that bit set in stateBits.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.fetchContactsPage(null, null, 0L, this);
    }
}
