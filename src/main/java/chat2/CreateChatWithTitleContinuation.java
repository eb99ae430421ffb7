/*
 * Holds chatId, messageId and title for ChatPageViewModel.createChatWithTitle across suspensions.
 * invokeSuspend keeps the resume value in result, sets the sign bit of v_flags and re-enters
 * createChatWithTitle with nulls in place of its two data arguments.
 */
package chat2;

public final class CreateChatWithTitleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String chatId;
    public String messageId;
    public Object result;
    public final ChatPageViewModel this$0;
    public String title;
    public int v_flags;

    public CreateChatWithTitleContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return ChatPageViewModel.createChatWithTitle(this.this$0, null, null, this);
    }
}
