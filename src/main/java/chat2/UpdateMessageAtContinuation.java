/*
 * Continuation for ChatPageViewModel.updateMessageAt that keeps an index and an item across
 * suspensions. The resumed value is stored in value rather than in a result field; then v_flags
 * gets its sign bit and updateMessageAt is called again.
 */
package chat2;

public final class UpdateMessageAtContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object item;
    public int index;
    public final ChatPageViewModel this$0;
    public int v_flags;
    public Object value;

    public UpdateMessageAtContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return ChatPageViewModel.updateMessageAt(this.this$0, null, this);
    }
}
