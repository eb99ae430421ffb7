/*
 * Continuation for awaitPointersReleased: when resumed it stores the result, sets the sign bit of
 * label and calls awaitPointersReleased again, passing itself as the continuation.
 */
package view.component;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;

public final class PointerEventAwaitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AwaitPointerEventScope scope;
    public Object result;
    public int label;

    public PointerEventAwaitContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return ZoomableImageKt.awaitPointersReleased(null, this);
    }
}
