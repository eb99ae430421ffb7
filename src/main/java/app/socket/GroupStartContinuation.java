/*
 * Resumption state for SocketMessageSender2.buildEnvelope, also holding callId, isVideo, roomName,
 * mode and userId. Resuming stores the value, sets label's top bit and re-enters buildEnvelope
 * with nulls, false and itself.
 */
package app.socket;

public final class GroupStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String callId;
    public boolean isVideo;

    public Object result;
    public final SocketMessageSender2 repo;
    public String roomName;

    public int label;
    public int mode;
    public String userId;

    public GroupStartContinuation(SocketMessageSender2 repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketMessageSender2.buildEnvelope(this.repo, null, null, null, false, this);
    }
}
