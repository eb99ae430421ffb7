/*
 * Keeps PendingDeviceDirectoryImpl-independent state for PeerDeviceDirectoryImpl.ensureDeviceIds,
 * namely the peer id and remaining time, across a suspension, and re-enters ensureDeviceIds with
 * itself on resume.
 */
package app.socket;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for PeerDeviceDirectoryImpl.ensureDeviceIds. */
public final class EnsureDeviceIdsContinuation extends ContinuationImpl {

    public final PeerDeviceDirectoryImpl owner;
    public String peerId;
    public long remainingTime;

    /** Resume result. */
    public Object result;
    public int label;

    public EnsureDeviceIdsContinuation(PeerDeviceDirectoryImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit of label lets the re-entered method tell a resume from a first call.
        label |= Integer.MIN_VALUE;
        return owner.ensureDeviceIds(null, 0L, null, this);
    }
}
