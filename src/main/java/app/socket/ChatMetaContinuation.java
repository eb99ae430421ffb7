/*
 * Retains the chat id and key for MessageEventHandler.syncPeerSeenStatus across a suspension; on
 * resume it saves the value, flags label and calls syncPeerSeenStatus with itself.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for MessageEventHandler.syncPeerSeenStatus. */
public final class ChatMetaContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public String chatId;
    public String key;

    /** Resume result. */
    public Object result;
    public int label;

    public ChatMetaContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // The top bit tells the method it is resuming.
        label |= Integer.MIN_VALUE;
        return owner.syncPeerSeenStatus(null, null, this);
    }
}
