/*
 * Continuation for VoiceRecorderImpl.startNewSegmentLocked that keeps a Mutex, a result and a
 * state word; on resumption it stores the result, sets the sign bit of state and calls
 * startNewSegmentLocked(this).
 */
package app.chat3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexResumeKContinuation extends ContinuationImpl {
    public Mutex mutex;
    public Object result;
    public int state;
    public final VoiceRecorderImpl owner;

    public MutexResumeKContinuation(VoiceRecorderImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.startNewSegmentLocked(this);
    }
}
