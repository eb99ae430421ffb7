/*
 * Holds resumption state for ChatPageViewModel.ensureMessageLoaded, with a name string and an int
 * flag kept alongside the resumed result.
 */
package app.chat;

public final class EnsureMessageLoadedState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String name;
    public int flag;
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public EnsureMessageLoadedState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null, so only this object reaches the method.
        return this.this$0.ensureMessageLoaded(null, this);
    }
}
