/*
 * Suspended frame for the static sendQueuedMessages. Its saved iterator, list, String and two ints
 * let iteration carry on where it stopped after each suspension instead of starting over.
 */
package chat2;

import java.util.Iterator;
import java.util.List;

public final class SendQueuedMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public int I$1;
    public Iterator L$0;
    public List L$1;
    public String L$2;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public SendQueuedMessagesContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set so the method treats this entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.sendQueuedMessages(this.this$0, this);
    }
}
