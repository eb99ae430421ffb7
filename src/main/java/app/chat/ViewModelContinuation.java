/*
 * Suspension frame for ChatPageViewModel.requestPresence, holding a string in L$0 plus the last
 * resume result and label across suspension points.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public ViewModelContinuation(ChatPageViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells the re-entered function that this frame is being
        // resumed rather than freshly called.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.requestPresence(this.viewModel, null, this);
    }
}
