/*
 * Holds resumption state for the static ChatPageViewModel.onTextChanged and keeps one string.
 * invokeSuspend re-enters that method with a null argument and itself.
 */
package app.chat;

public final class TextChangedState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String name;
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public TextChangedState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.onTextChanged(this.this$0, null, this);
    }
}
