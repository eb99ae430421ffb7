/*
 * Frame for MessageEventHandler.applyChatStateFlags. It keeps the Chat, the
 * IdentifyChatFlagUpdates being processed, and a changed flag so the outcome gathered before a
 * suspension is kept. label records the resume point.
 */
package app.socket;

import dataModel.Chat;

import dto.socket.IdentifyChatFlagUpdates;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatFlagUpdateContinuation extends ContinuationImpl {

    public int label;

    public Chat chat;

    public IdentifyChatFlagUpdates flagUpdates;

    public boolean changed;

    public Object result;

    public final MessageEventHandler handler;

    public ChatFlagUpdateContinuation(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the resumed value, sets label's sign bit, and re-enters applyChatStateFlags with this
     * frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.applyChatStateFlags(null, null, this);
    }
}
