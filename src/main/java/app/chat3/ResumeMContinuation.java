/*
 * Continuation for VoiceRecorderImpl.stopRecording that holds only a result and a state word; on
 * resumption it saves the result, sets the highest bit of state and calls stopRecording(this) on
 * the owner.
 */
package app.chat3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeMContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final VoiceRecorderImpl owner;

    public ResumeMContinuation(VoiceRecorderImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.stopRecording(this);
    }
}
