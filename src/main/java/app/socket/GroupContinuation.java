/*
 * Resumption state for the static SocketMessageSender2.encryptForDevice, holding mediaId, roomId,
 * sessionId and mode. invokeSuspend stores the resumed value, sets label's sign bit and re-enters
 * that method with itself.
 */
package app.socket;

public final class GroupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String mediaId;

    public String roomId;
    public String sessionId;

    public int mode;

    public Object result;

    public final SocketMessageSender2 repo;

    public int label;

    public GroupContinuation(SocketMessageSender2 repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketMessageSender2.encryptForDevice(this.repo, null, null, null, this);
    }
}
