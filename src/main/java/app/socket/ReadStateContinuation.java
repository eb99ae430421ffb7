/*
 * Resume state for MessageEventHandler.applyReadCursor: chat and message ids, a state object, an
 * index, and the isRead and shouldNotify flags computed before suspending. label records where to
 * continue.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadStateContinuation extends ContinuationImpl {

    public int index;

    public Object result;

    public int label;

    public String chatId;

    public Object state;

    public String messageId;

    public boolean isRead;

    public boolean shouldNotify;

    public final MessageEventHandler handler;

    public ReadStateContinuation(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the resumed value and sets label's sign bit. It then re-enters applyReadCursor with
     * this frame, so the saved flags are used rather than the false argument.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.applyReadCursor(null, null, false, this);
    }
}
