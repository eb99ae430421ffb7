/*
 * Keeps the EventBatch and loop position for MessageEventHandler.handleEvents, so work on a batch
 * can suspend between events.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.batch.EventBatch;

/** Coroutine continuation for MessageEventHandler.handleEvents. */
public final class ChatCountContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public EventBatch L$1;

    /** Resume result. */
    public Object result;
    public int label;
    /**
     * With total, lets the loop continue after the last handled event rather than repeating
     * earlier ones.
     */
    public int index;
    public int total;

    public ChatCountContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Flags label so the saved position is used.
        label |= Integer.MIN_VALUE;
        return owner.handleEvents(null, this);
    }
}
