/*
 * Holds the locals and resume point of HomePageViewModel.refreshChatList while it is suspended; it
 * saves no Iterator.
 */
package view;

public final class ChatListRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Object result;
    public int label;
    public final HomePageViewModel this$0;

    public ChatListRefreshContinuation(HomePageViewModel homePageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homePageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its sign bit, then calls refreshChatList with this object so it can
        // carry on.
        this.label |= Integer.MIN_VALUE;
        return HomePageViewModel.refreshChatList(this.this$0, this);
    }
}
