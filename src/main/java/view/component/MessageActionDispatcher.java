/*
 * Turns a message and a kind code into a no-argument callback that reports one chat action to the
 * onAction handler. invoke switches on kind. Some codes wrap the message or its id in an event
 * object, many pass the raw message, and code 14 passes the message only when it is not deleted.
 * The second constructor fixes kind at 14 and takes its arguments in the other order.
 */
package view.component;

import app.chat4.EditMessageEvent;
import chat2.OnEditTheMessage;
import chat2.OnReplayTheMessage;
import chat2.ZalveRioChangeSpeed;
import chat2.ZalveRioPause;
import chat2.ZalveRioResume;
import dataModel.Message;
import app.chat.status.MessageStatus;

/**
 * Codes 0 to 19 have explicit branches, and any other value falls to default and sends an
 * EditMessageEvent.
 */
public final class MessageActionDispatcher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onAction;
    public final Message message;

    public MessageActionDispatcher(kotlin.jvm.functions.Function1 function1, Message message, int kind) {
        this.kind = kind;
        this.onAction = function1;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Code 0 wraps the whole message in a reply event.
                    OnReplayTheMessage event = new OnReplayTheMessage(this.message);
                    onAction.invoke(event);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 18:
                {
                    // Codes 1 to 13 and 18 all hand the Message itself to onAction, so the handler
                    // gets the same kind of argument for every one of them.
                    onAction.invoke(this.message);
                    return kotlin.Unit.INSTANCE;
                }
            case 14:
                {
                    Message message = this.message;
                    // Deleted messages are not passed on
                    if (message.getStatus() != MessageStatus.DELETED) {
                        onAction.invoke(message);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 15:
                {
                    // Codes 15, 16 and 17 send pause, resume and change-speed events built from
                    // the message id alone.
                    ZalveRioPause event = new ZalveRioPause(this.message.getId());
                    onAction.invoke(event);
                    return kotlin.Unit.INSTANCE;
                }
            case 16:
                {
                    ZalveRioResume event = new ZalveRioResume(this.message.getId());
                    onAction.invoke(event);
                    return kotlin.Unit.INSTANCE;
                }
            case 17:
                {
                    ZalveRioChangeSpeed event = new ZalveRioChangeSpeed(this.message.getId());
                    onAction.invoke(event);
                    return kotlin.Unit.INSTANCE;
                }
            case 19:
                {
                    // Code 19 sends OnEditTheMessage, while unknown codes send EditMessageEvent
                    // from a different package.
                    OnEditTheMessage event = new OnEditTheMessage(this.message);
                    onAction.invoke(event);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    EditMessageEvent event = new EditMessageEvent(this.message);
                    onAction.invoke(event);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Behaves like the three-argument constructor with kind 14, so invoke skips deleted messages.
     */
    public MessageActionDispatcher(Message message, kotlin.jvm.functions.Function1 onAction) {
        this.kind = 14;
        this.message = message;
        this.onAction = onAction;
    }
}
