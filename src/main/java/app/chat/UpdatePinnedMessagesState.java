/*
 * Holds resumption state for ChatPageViewModel.updatePinnedMessages, namely two single results, two
 * lists and the latest resumed value, and re-enters that method with itself.
 */
package app.chat;

import java.util.ArrayList;

public final class UpdatePinnedMessagesState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object resultA;
    public Object resultB;
    public ArrayList resultsA;
    public ArrayList resultsB;
    public Object suspendResult;
    public final ChatPageViewModel this$0;

    public UpdatePinnedMessagesState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 2 becomes -2147483646
        // with its low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updatePinnedMessages(this);
    }
}
