/*
 * Turns one Message and a variant code into a zero-argument action that reports to a Function1
 * when run. Codes 0 through 14 and 18 pass $we itself. Codes 15, 16 and 17 wrap its id in voice
 * playback pause, resume and change-speed actions. Codes 19 through 23 wrap the message in chat,
 * extra, edit and info events. Any other code, such as 24 or -1, sends an OnReplayTheMessage.
 * MessageItemLambda builds one with code 13 as a click handler, so that handler forwards $we
 * unchanged.
 */
package view.component.messageViews;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.chat.ChatMessageEvent;
import app.chat.ChatMessageExtraEvent;
import app.chat.OnReplayTheMessage;
import app.chat.ZalveRioChangeSpeedAction;
import app.chat.ZalveRioPauseAction;
import app.chat.ZalveRioResumeAction;
import kotlin.Unit;
import app.groupchat.EditMessageEvent;
import app.groupchat.GroupMessageExtraEvent;
import app.groupchat.OnMessageInfo;
import dataModel.Message;

public final class MessageEventAction implements Function0 {
    public final Function1 $callback;
    // Selects what is passed to the callback when invoked.
    public final int variant;
    public final Message $we;

    /**
     * No check is made: an out-of-range variant quietly takes the default branch. A null $we
     * reaches the callback as it is in the pass-through cases, but it throws in 15 to 17, where
     * getId is called on it.
     */
    public MessageEventAction(Function1 callback, Message we, int variant) {
        this.variant = variant;
        this.$callback = callback;
        this.$we = we;
    }

    @Override
    public final Object invoke() {
        // Each branch calls the callback exactly once and returns Unit.INSTANCE, so callers can
        // treat every variant the same way.
        switch (this.variant) {
            case 0:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 1:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 2:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 3:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 4:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 5:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 6:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 7:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 8:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 9:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 10:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 11:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 12:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 13:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 14:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 15:
                // Only the value from getId goes into the three playback actions; the Message
                // object itself is not forwarded in these cases.
                this.$callback.invoke(new ZalveRioPauseAction(this.$we.getId()));
                return Unit.INSTANCE;
            case 16:
                this.$callback.invoke(new ZalveRioResumeAction(this.$we.getId()));
                return Unit.INSTANCE;
            case 17:
                this.$callback.invoke(new ZalveRioChangeSpeedAction(this.$we.getId()));
                return Unit.INSTANCE;
            case 18:
                this.$callback.invoke(this.$we);
                return Unit.INSTANCE;
            case 19:
                this.$callback.invoke(new ChatMessageEvent(this.$we));
                return Unit.INSTANCE;
            case 20:
                // Both extra-event wrappers, in codes 20 and 22, are built with null as their
                // second constructor argument.
                this.$callback.invoke(new ChatMessageExtraEvent(this.$we, null));
                return Unit.INSTANCE;
            case 21:
                this.$callback.invoke(new EditMessageEvent(this.$we));
                return Unit.INSTANCE;
            case 22:
                this.$callback.invoke(new GroupMessageExtraEvent(this.$we, null));
                return Unit.INSTANCE;
            case 23:
                this.$callback.invoke(new OnMessageInfo(this.$we));
                return Unit.INSTANCE;
            default:
                // Catches every code not listed above, including negatives and anything past 23.
                this.$callback.invoke(new OnReplayTheMessage(this.$we));
                return Unit.INSTANCE;
        }
    }
}
