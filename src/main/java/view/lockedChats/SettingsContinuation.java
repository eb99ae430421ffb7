/*
 * Holds the suspended state of ChatLockSettingsViewModel.setHideLockedChatsSuspend between
 * resumptions, keeping the resumed value and a hideLockedChats flag, and re-enters that static
 * function with its host and itself on resume.
 */
package view.lockedChats;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuation extends ContinuationImpl {
    public int stateFlags;
    public Object result;
    public boolean hideLockedChats;
    public final ChatLockSettingsViewModel host;

    public SettingsContinuation(ChatLockSettingsViewModel host, ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the label so the suspend function resumes with this continuation.
        this.stateFlags |= Integer.MIN_VALUE;
        return ChatLockSettingsViewModel.setHideLockedChatsSuspend(this.host, false, this);
    }
}
