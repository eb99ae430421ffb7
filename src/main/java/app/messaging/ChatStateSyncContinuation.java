/*
 * Continuation for MessageEventHandler.applyPinnedMessages. It saves a room id, a set and lists of
 * chats, the current IdentifyAckDto.ChatState and an Iterator, so work over several chats can
 * suspend partway and carry on later.
 */
package app.messaging;

import dto.response.IdentifyAckDto;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatStateSyncContinuation extends ContinuationImpl {
    public LinkedHashSet chatSet;
    public String roomId;
    public List chats;
    public ArrayList chatList;
    public IdentifyAckDto.ChatState chatState;
    public Iterator iterator;
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public ChatStateSyncContinuation(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The single argument is null on resume, so the chat data must come from the fields above,
        // including the iterator's position.
        return this.owner.applyPinnedMessages(null, this);
    }
}
