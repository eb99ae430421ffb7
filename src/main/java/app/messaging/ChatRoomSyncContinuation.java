/*
 * Keeps a Mutex and the room and user ids while SocketMessageSender.dropPendingSeenAcks is
 * suspended. That lets the method find the same lock and ids again when it resumes.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ChatRoomSyncContinuation extends ContinuationImpl {
    public Mutex mutex;
    public String roomId;
    public String userId;
    public Object result;
    public int state;
    public final SocketMessageSender owner;

    public ChatRoomSyncContinuation(SocketMessageSender socketMessageSender, ContinuationImpl continuation) {
        super(continuation);
        this.owner = socketMessageSender;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit in state is a resume flag; the remaining bits record which step the method
        // reached.
        this.state |= Integer.MIN_VALUE;
        return this.owner.dropPendingSeenAcks(null, null, this);
    }
}
