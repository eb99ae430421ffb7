/*
 * Continuation for VoiceRecorderImpl.resumeRecording that carries a Mutex and a key string
 * alongside the result and state; on resumption it records the result, sets the top bit of state
 * and calls resumeRecording with itself.
 */
package app.chat3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexResumeGContinuation extends ContinuationImpl {
    public Mutex mutex;
    public String key;
    public Object result;
    public int state;
    public final VoiceRecorderImpl owner;

    public MutexResumeGContinuation(VoiceRecorderImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.resumeRecording(this);
    }
}
