package chat2;

/**
 * Keeps unpinMessage's string across suspension.
 */
public final class UnpinMessageContinuation extends r5.c_2 {
    public String L$0;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public UnpinMessageContinuation(ChatPageViewModel chatPageViewModel, r5.c_2 continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.unpinMessage(this.this$0, null, null, this);
    }
}
