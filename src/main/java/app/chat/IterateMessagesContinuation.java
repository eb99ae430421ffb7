/*
 * Holds the suspended state of ChatPageViewModel.fetchMessagesByIds and re-enters it statically
 * with this continuation when the coroutine resumes.
 */
package app.chat;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IterateMessagesContinuation extends ContinuationImpl {
    public Collection L$0;
    /**
     * The saved Iterator keeps its place across a suspension, alongside the Collection kept in
     * L$0.
     */
    public Iterator L$1;
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public IterateMessagesContinuation(ChatPageViewModel chatPageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.fetchMessagesByIds(this.this$0, this);
    }
}
