/*
 * Frame for MessageEventHandler.updateHomePreview, which suspends while building a preview. The
 * payload, chat, content, title, MessageStatus and several intermediate values are kept so the
 * method continues after each step.
 */
package app.socket;

import java.io.Serializable;

import app.chat.status.MessageStatus;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for MessageEventHandler.updateHomePreview. */
public final class DecryptContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public Serializable payload;
    public Object chat;
    public String content;

    /** Resume result. */
    public Object result;
    public int label;
    public String title;
    public MessageStatus keyInfo;
    public Object secondValue;
    public Object thirdValue;
    public String text;

    public DecryptContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Setting label's sign bit tells the re-entered method to resume rather than start over.
        label |= Integer.MIN_VALUE;
        return owner.updateHomePreview(null, null, null, this);
    }
}
