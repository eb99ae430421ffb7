/*
 * Holds resumption state for the static ChatPageViewModel.jumpToHashtag: a text, a Serializable
 * value, an int index and a view model reference.
 */
package app.chat;

import java.io.Serializable;

public final class JumpToHashtagState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public String text;
    public Serializable value;
    public ChatPageViewModel viewModel;
    public int index;
    public Object result;
    public final ChatPageViewModel this$0;

    public JumpToHashtagState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both object arguments are null, so resuming relies on this object alone.
        return ChatPageViewModel.jumpToHashtag(this.this$0, null, null, this);
    }
}
