/*
 * Continuation frame for ChatSocketDataSource.emitAppState: label marks the resume point and the
 * other fields keep values saved across a suspension.
 */
package app.messaging;

import kotlinx.coroutines.sync.Mutex;

public final class LockContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public String savedString;
    public Boolean savedBoolean;
    public Mutex mutex;
    public boolean savedFlag;
    public Object result;
    public final ChatSocketDataSource this$0;

    public LockContinuation2(ChatSocketDataSource this$0, kotlin.coroutines.Continuation cc) {
        super(cc);
        this.this$0 = this$0;
    }

    /**
     * On resume it stores the result, sets label's top bit and calls emitAppState again with
     * placeholder arguments and this frame.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this$0.emitAppState(null, null, false, this);
    }
}
