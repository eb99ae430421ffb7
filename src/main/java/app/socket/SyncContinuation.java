/*
 * Resumption state for the static SocketMessageSender2.listOtherDevices, holding a name. On resume
 * it stores the value, flags the top bit of label and re-enters listOtherDevices with itself.
 */
package app.socket;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String name;
    public Object result;
    public final SocketMessageSender2 repo;

    public int label;

    public SyncContinuation(SocketMessageSender2 repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketMessageSender2.listOtherDevices(this.repo, this);
    }
}
