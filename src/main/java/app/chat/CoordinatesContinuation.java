/*
 * Suspension frame for ChatPageViewModel.sendLocation. Two doubles, a string and an object are kept
 * in D$0, D$1, L$0 and L$1 across suspension. On resume the result is saved, label gets its sign
 * bit and sendLocation is re-entered with this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoordinatesContinuation extends ContinuationImpl {
    public int label;
    public double D$0;
    public double D$1;
    public String L$0;
    public Object L$1;
    public Object result;
    public final ChatPageViewModel viewModel;

    public CoordinatesContinuation(ChatPageViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.sendLocation(this.viewModel, 0.0d, 0.0d, null, this);
    }
}
