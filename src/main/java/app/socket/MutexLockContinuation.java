/*
 * Holds the state of SocketMessageSender2.sendSeenAck across a suspension: the chat and device
 * ids, the item list, a force flag and a Mutex.
 */
package app.socket;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/** Coroutine continuation for SocketMessageSender2.sendSeenAck. */
public final class MutexLockContinuation extends ContinuationImpl {

    public final SocketMessageSender2 owner;
    public String chatId;
    public String deviceId;
    public List items;
    /**
     * The Mutex is kept so the same instance is still reachable after a resume.
     */
    public Mutex mutex;

    /** Resume result. */
    public Object result;
    public int label;
    public boolean force;

    public MutexLockContinuation(SocketMessageSender2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit flags the resume.
        label |= Integer.MIN_VALUE;
        return owner.sendSeenAck(null, null, null, false, this);
    }
}
