/*
 * Continuation for VoiceRecorderImpl.finalizeRecording that keeps a Mutex, the resumed result and
 * a state word; on resumption it stores the result, sets the highest bit of state and calls
 * finalizeRecording(this).
 */
package app.chat3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexResumeCContinuation extends ContinuationImpl {
    public Mutex mutex;
    public Object result;
    public int state;
    public final VoiceRecorderImpl owner;

    public MutexResumeCContinuation(VoiceRecorderImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.finalizeRecording(this);
    }
}
