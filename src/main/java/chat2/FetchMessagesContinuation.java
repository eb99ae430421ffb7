/*
 * Continuation for ChatPageViewModel.fetchMessages that keeps an ArrayList of messages and an item
 * across a suspension. Resuming records the value in result, sets the sign bit of v_flags and
 * calls fetchMessages again with itself.
 */
package chat2;

import java.util.ArrayList;

public final class FetchMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object item;
    public ArrayList messages;
    public Object result;
    public final ChatPageViewModel this$0;
    public int v_flags;

    public FetchMessagesContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return ChatPageViewModel.fetchMessages(this.this$0, this);
    }
}
