/*
 * Holds resumption state for the static ChatViewModel2.refreshPeer and keeps one string item.
 * invokeSuspend re-enters that method with a null argument and itself.
 */
package app.chat;

public final class RefreshPeerState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String item;
    public Object result;
    public int label;
    public final ChatViewModel2 this$0;

    public RefreshPeerState(ChatViewModel2 chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel2.refreshPeer(this.this$0, null, this);
    }
}
