/*
 * Carries the state of a suspended load call so it can be resumed: invokeSuspend records the value
 * it is resumed with and calls CaptureComposablesKt.load again, passing itself as the
 * continuation.
 */
package app.chat.camera;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import imageeditor.EditorState;

// Continuation class for the coroutine state machine

// === LoadContinuation ===
public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public EditorState ownerState;
    public Function1 block;
    public String tag;

    public LoadContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, leaving the lower bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        // Every other argument is null, so only this object, with its stored result and label,
        // goes back into load.
        return CaptureComposablesKt.load(null, null, null, null, this);
    }
}
