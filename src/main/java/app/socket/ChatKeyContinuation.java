/*
 * Frame for MessageEventHandler.updatePeerDelivered that keeps the device id and chat id across a
 * suspension; invokeSuspend stores the resumed value and calls updatePeerDelivered again with
 * itself.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for MessageEventHandler.updatePeerDelivered. */
public final class ChatKeyContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public String deviceId;
    public String chatId;

    /** Resume result. */
    public Object result;
    public int label;

    public ChatKeyContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks the call as a resume.
        label |= Integer.MIN_VALUE;
        return owner.updatePeerDelivered(null, null, this);
    }
}
