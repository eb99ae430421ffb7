/*
 * Continuation holding a Mutex, a result and a state word for VoiceRecorderImpl.startRecording;
 * when resumed it saves the result, ORs Integer.MIN_VALUE into state and calls
 * startRecording(this) on the owner.
 */
package app.chat3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexResumeHContinuation extends ContinuationImpl {
    public Mutex mutex;
    public Object result;
    public int state;
    public final VoiceRecorderImpl owner;

    public MutexResumeHContinuation(VoiceRecorderImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.startRecording(this);
    }
}
