/*
 * Holds the suspended state of ChatCaptureCameraScreenKt.processPendingCaptures between
 * resumptions. That state is the overlay state, callback, input text, last result and label.
 */
package app.camera.review;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import app.imageeditor.TextOverlayState;

public final class ChatCaptureContinuation extends ContinuationImpl {
    public TextOverlayState overlayState;
    public Function1 callback;
    public String input;
    public Object result;
    public int label;

    public ChatCaptureContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit on label marks the call as a resumption, which is why the other
        // arguments can be null: the function reads its state back from this frame.
        this.label |= Integer.MIN_VALUE;
        return ChatCaptureCameraScreenKt.processPendingCaptures(null, null, null, null, this);
    }
}
