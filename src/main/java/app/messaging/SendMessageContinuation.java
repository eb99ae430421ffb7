/*
 * Suspended state for ChatSnapshot.sendMessage, saving a flag, the Message, the chat id and the
 * recipient list across suspensions.
 */
package app.messaging;

import dataModel.Message;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendMessageContinuation extends ContinuationImpl {
    public Object result;

    public boolean flag;
    public int label;
    public final ChatSnapshot service;
    public Message message;
    public String chatId;
    public List recipients;

    public SendMessageContinuation(ChatSnapshot service, Continuation cont) {
        super(cont);
        this.service = service;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags re-entry; sendMessage is re-called with nulls and false, so the
        // stored flag, message, chatId and recipients are what this object keeps.
        this.label |= Integer.MIN_VALUE;
        return service.sendMessage(null, null, null, false, this);
    }
}
