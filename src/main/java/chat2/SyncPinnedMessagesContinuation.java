/*
 * Suspended frame for syncPinnedMessages on the view model. It keeps an ArrayList, a ChatState, a
 * Set and two Objects in L$0 to L$4 so the method can continue after suspension.
 */
package chat2;

import java.util.ArrayList;
import java.util.Set;

public final class SyncPinnedMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ArrayList L$0;
    public ChatState L$1;
    public Set L$2;
    public Object L$3;
    public Object L$4;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public SyncPinnedMessagesContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag in label's top bit.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncPinnedMessages(this);
    }
}
