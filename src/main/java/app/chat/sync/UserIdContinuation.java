/*
 * Resume state for ContactRemoteService.fetchByUserId, with a userId field that stays on this
 * object between entries. Resumption saves the result, sets the sign bit and re-enters
 * fetchByUserId.
 */
package app.chat.sync;

public final class UserIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ContactRemoteService owner;
    public Object result;
    public int stateBits;
    public String userId;

    public UserIdContinuation(ContactRemoteService contactRemoteService, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = contactRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.fetchByUserId(null, this);
    }
}
