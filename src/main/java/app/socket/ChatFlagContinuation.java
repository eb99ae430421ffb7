/*
 * Saved state of ChatEventProcessor.updateChatFlags across suspensions: a cursor, page number and
 * page size, attempt and retry counters, a running total, the RequestModel, an item list, a
 * callback and a since-timestamp. These are kept so a paged, retried run resumes with the same
 * position and counts.
 */
package app.socket;

import app.factories.RequestModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatFlagContinuation extends ContinuationImpl {

    public String cursor;

    public String deviceId;

    public int page;

    public int pageSize;

    public int attempt;

    public int retries;

    public int total;

    public Object result;

    public RequestModel request;

    public int label;

    public String chatId;

    public List items;

    public Function1 callback;

    public Long sinceTimestamp;

    public final ChatEventProcessor eventProcessor;

    public ChatFlagContinuation(ChatEventProcessor eventProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.eventProcessor = eventProcessor;
    }

    /**
     * Stores the value delivered on resume and sets label's sign bit. It then calls
     * updateChatFlags with this frame, so the saved page and counters carry over.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.eventProcessor.updateChatFlags(null, this);
    }
}
