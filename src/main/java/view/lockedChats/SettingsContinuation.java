/*
 * Holds the suspended state of LockedChatsViewModel2.setHideLockedChatsSuspend between
 * resumptions, keeping the resumed value and a hideLockedChats flag, and re-enters that static
 * function with its host and itself on resume.
 */
package view.lockedChats;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuation extends ContinuationImpl {
    public int stateFlags;
    public Object result;
    public boolean hideLockedChats;
    public final LockedChatsViewModel2 host;

    public SettingsContinuation(LockedChatsViewModel2 host, ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the label so the suspend function resumes with this continuation.
        this.stateFlags |= Integer.MIN_VALUE;
        return LockedChatsViewModel2.setHideLockedChatsSuspend(this.host, false, this);
    }
}
