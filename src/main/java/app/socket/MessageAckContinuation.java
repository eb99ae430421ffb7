/*
 * Keeps the Message that MessageEventHandler.resolveMessage is working on across one suspension,
 * with label holding the resume point.
 */
package app.socket;

import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageAckContinuation extends ContinuationImpl {

    public Message message;

    public Object result;

    public int label;

    public final MessageEventHandler handler;

    public MessageAckContinuation(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Records the resumed value and sets label's sign bit. It then re-enters resolveMessage, which
     * reads the saved message from this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.resolveMessage(null, this);
    }
}
