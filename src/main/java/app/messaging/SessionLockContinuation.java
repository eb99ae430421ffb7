/*
 * Keeps two Mutex references while SocketMessageSender.drainPendingSeenAcks is suspended, so the
 * method can use the same locks again when it resumes.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SessionLockContinuation extends ContinuationImpl {
    public Mutex otherLock;
    public Mutex lock;
    public Object result;
    public int state;
    public final SocketMessageSender owner;

    public SessionLockContinuation(SocketMessageSender socketMessageSender, ContinuationImpl continuation) {
        super(continuation);
        this.owner = socketMessageSender;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state as a resume flag; the lower bits still record which step was
        // reached.
        this.state |= Integer.MIN_VALUE;
        return SocketMessageSender.drainPendingSeenAcks(this.owner, this);
    }
}
