/*
 * Resumption state for MessageEventHandler.awaitIdle: on resume it stores the value, sets the top
 * bit of label, and calls awaitIdle again with itself.
 */
package app.socket;

public final class ChatRepoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MessageEventHandler repo;

    public ChatRepoContinuation(MessageEventHandler repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageEventHandler.awaitIdle(this.repo, this);
    }
}
