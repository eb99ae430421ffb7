/*
 * Suspension state for MessageEventHandler.processDeleteForMe. It keeps the
 * DeleteForMeSyncPayload, the chat, message and device ids, and a removed list that builds up
 * across suspensions. label records the resume point.
 */
package app.socket;

import dataSource.socket.models.DeleteForMeSyncPayload;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteForMeContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public String chatId;

    public DeleteForMeSyncPayload payload;

    public String messageId;

    public String deviceId;

    public ArrayList removed;

    public final MessageEventHandler handler;

    public DeleteForMeContinuation(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the resumed value and sets label's sign bit. It then calls the static
     * processDeleteForMe with the handler and this frame, which continues from the saved label.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageEventHandler.processDeleteForMe(this.handler, null, null, null, this);
    }
}
