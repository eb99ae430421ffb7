/*
 * Carries the state of NewChatViewModel.startPresenceLoading across a suspension. When resumed, it
 * stores the result, flags its label and re-enters that method with itself as the last argument.
 */
package view.newChat;

import java.util.List;

public final class StartPresenceLoadingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public List savedList;
    public int savedIndex;
    public int savedCount;
    public Object result;
    public final NewChatViewModel owner;

    public StartPresenceLoadingContinuation(NewChatViewModel newChatViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = newChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.startPresenceLoading(null, 0, this);
    }
}
