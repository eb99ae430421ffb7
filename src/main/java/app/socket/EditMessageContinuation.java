/*
 * Resumption state for MessageEventHandler.handleEditDirectMessage, holding chatId, messageId,
 * text and the EditedDirectMessageData. invokeSuspend records the resumed value and re-enters that
 * method with null, false and itself.
 */
package app.socket;

import dataSource.socket.models.EditedDirectMessageData;

public final class EditMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String chatId;
    public EditedDirectMessageData data;
    public String messageId;

    public Object result;
    public String text;

    public final MessageEventHandler repo;

    public int label;

    public EditMessageContinuation(MessageEventHandler repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep
        // their value.
        this.label |= Integer.MIN_VALUE;
        return this.repo.handleEditDirectMessage(null, false, this);
    }
}
