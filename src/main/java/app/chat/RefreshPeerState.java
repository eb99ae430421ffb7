/*
 * Holds resumption state for the static ChatPageViewModel.refreshPeer and keeps one string item.
 * invokeSuspend re-enters that method with a null argument and itself.
 */
package app.chat;

public final class RefreshPeerState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String item;
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public RefreshPeerState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.refreshPeer(this.this$0, null, this);
    }
}
