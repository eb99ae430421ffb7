/*
 * Suspended frame for ChatPageCollector.updatePinnedMessages that keeps a List across suspension.
 * Unlike the view model frames, it accepts any Continuation as its caller.
 */
package chat2;

import java.util.List;

public final class UpdatePinnedMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public List list;
    public final ChatPageCollector this$0;
    public Object result;

    public UpdatePinnedMessagesContinuation(ChatPageCollector chatPageCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = chatPageCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit to mark the re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updatePinnedMessages(null, this);
    }
}
