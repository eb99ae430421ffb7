/*
 * Holds the suspended state of the host's unlockSelectedChats between resumptions, storing the
 * resumed value, an owner and a tag; unlike SetupLockContinuation, it resumes through an instance
 * call on the host rather than a static one.
 */
package view.lockedChats;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleLockContinuation extends ContinuationImpl {
    public int stateFlags;
    public Object result;
    public Object owner;
    public String tag;
    public final LockedChatsViewModel host;

    public ToggleLockContinuation(LockedChatsViewModel host, ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the label so the suspend function resumes with this continuation.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.host.unlockSelectedChats(this);
    }
}
