/*
 * Keeps PendingDeviceDirectoryImpl-independent state for PeerDeviceDirectoryImpl.ensureDeviceIds,
 * namely the peer id and remaining time, across a suspension, and re-enters ensureDeviceIds with
 * itself on resume.
 */
package app.socket;

import I5.d_2;
import K5.c_2;

/** Coroutine continuation for PeerDeviceDirectoryImpl.ensureDeviceIds. */
public final class EnsureDeviceIdsContinuation extends c_2 {

    public final PeerDeviceDirectoryImpl owner;
    public String peerId;
    public long remainingTime;

    /** Resume result. */
    public Object result;
    public int label;

    public EnsureDeviceIdsContinuation(PeerDeviceDirectoryImpl owner, d_2 completion) {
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
