/*
 * Suspension frame for the static ChatPageViewModel.startAudioCall; on resumption it saves the value,
 * sets the sign bit of label and calls startAudioCall again with the same view model and itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartAudioCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public StartAudioCallContinuation(ChatPageViewModel chatViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.startAudioCall(this.viewModel, this);
    }
}
