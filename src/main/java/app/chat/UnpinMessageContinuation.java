/*
 * Suspension frame for ChatPageViewModel.unpinMessage, keeping a Serializable token and a
 * SocketRepository across the suspension. When resumed it stores the value, sets the label's sign
 * bit and re-enters unpinMessage with a null argument.
 */
package app.chat;

import java.io.Serializable;

import repository.SocketRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnpinMessageContinuation extends ContinuationImpl {
    public Serializable token;
    public SocketRepository repository;
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public UnpinMessageContinuation(ChatPageViewModel chatViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.unpinMessage(null, this);
    }
}
