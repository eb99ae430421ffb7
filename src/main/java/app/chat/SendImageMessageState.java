/*
 * Holds resumption state for the static ChatPageViewModel.sendImageMessage, with three strings kept
 * between steps.
 */
package app.chat;

public final class SendImageMessageState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public String name;
    public String sender;
    public String title;
    public Object result;
    public final ChatPageViewModel this$0;

    public SendImageMessageState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both object arguments are null, so the method receives only the view model and this
        // object.
        return ChatPageViewModel.sendImageMessage(this.this$0, null, null, this);
    }
}
