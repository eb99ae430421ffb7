/*
 * Continuation for VoiceRecorderImpl.takeSnapshot that carries a Mutex, a List and an int index
 * along with the result and state; on resumption it stores the result, sets the sign bit of state
 * and calls takeSnapshot(this).
 */
package app.chat3;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexResumeNContinuation extends ContinuationImpl {
    public int state;
    public Mutex mutex;
    public List items;
    public int index;
    public Object result;
    public final VoiceRecorderImpl owner;

    public MutexResumeNContinuation(VoiceRecorderImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.takeSnapshot(this);
    }
}
