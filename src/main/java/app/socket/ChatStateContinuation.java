/*
 * Frame for MessageEventHandler.mergeChatState, where the ChatState, the Chat and six strings in
 * the L$ fields keep locals that must outlive a suspension. On resume it saves the incoming value,
 * flags label and calls mergeChatState again with itself.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import dataModel.Chat;
import dto.response.IdentifyAckDto;

/** Coroutine continuation for MessageEventHandler.mergeChatState. */
public final class ChatStateContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public IdentifyAckDto.ChatState L$0;
    public String L$1;
    public String L$2;
    public Chat L$3;
    public String L$4;
    public String L$5;
    public String L$6;

    /** Resume result. */
    public Object result;
    public int label;

    public ChatStateContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit distinguishes this resume from a fresh call to mergeChatState.
        label |= Integer.MIN_VALUE;
        return owner.mergeChatState(null, null, this);
    }
}
