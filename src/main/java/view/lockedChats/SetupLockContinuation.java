/*
 * Holds the suspended state of LockedChatsViewModel.syncLockedChats between resumptions, keeping
 * the resumed value, an owner state and a tag, and on resume re-enters that static function with
 * its host view model and itself.
 */
package view.lockedChats;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetupLockContinuation extends ContinuationImpl {
    public int stateFlags;
    public Object result;
    public LockedChatsState owner;
    public String tag;
    public final LockedChatsViewModel host;

    public SetupLockContinuation(LockedChatsViewModel host, ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the label so the suspend function resumes with this continuation.
        this.stateFlags |= Integer.MIN_VALUE;
        return LockedChatsViewModel.syncLockedChats(this.host, this);
    }
}
