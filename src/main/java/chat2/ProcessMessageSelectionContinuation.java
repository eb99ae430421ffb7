/*
 * Keeps mode, title and a messages list for ChatPageViewModel.processMessageSelection while it is
 * suspended. On resume the value lands in result, v_flags gets its sign bit, and
 * processMessageSelection is re-entered with a null argument and this object.
 */
package chat2;

import java.util.List;

public final class ProcessMessageSelectionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int mode;
    public Object result;
    public String title;
    public List messages;
    public final ChatPageViewModel this$0;
    public int v_flags;

    public ProcessMessageSelectionContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return ChatPageViewModel.processMessageSelection(this.this$0, null, this);
    }
}
