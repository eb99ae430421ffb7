/*
 * One Function0 class serves three click behaviours, chosen by the constructor that built it:
 * consume a pending Float from state (0), act on a message (1) or pass on a string (2). Two Object
 * fields hold differently typed values per mode and are cast back in invoke, so each branch relies
 * on the matching constructor having run.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import dataModel.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.chat.status.MessageStatus;

public final class MessageActionDispatcher implements Function0 {
    public final int actionId;
    /**
     * Holds a Message in mode 1 and a Function0 in modes 0 and 2.
     */
    public final Object $target;
    public final boolean $isSeekable;
    public final boolean $showControls;
    public final Function1 $callback;
    /**
     * Holds a Function1 in mode 1, the String in mode 2 and the MutableState in mode 0.
     */
    public final Object $argument;

    public MessageActionDispatcher(Function1 callback, Function1 onMessage, Message message, boolean isSeekable, boolean showControls) {
        this.actionId = 1;
        this.$target = message;
        this.$isSeekable = isSeekable;
        this.$showControls = showControls;
        this.$callback = callback;
        this.$argument = onMessage;
    }

    // actionId tells which constructor filled the fields
    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0: {
                MutableState state = (MutableState) this.$argument;
                Float value = (Float) state.getValue();
                // The state is cleared before any callback runs, so the pending value is consumed
                // once even when the check below fails.
                state.setValue(null);
                if (this.$isSeekable && value != null) {
                    this.$callback.invoke(value);
                    if (!this.$showControls) {
                        ((Function0) this.$target).invoke();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Message message = (Message) this.$target;
                // Deleted messages are ignored. Otherwise, either flag being set sends the message
                // to $callback, and with both flags false it goes to the Function1 in $argument.
                if (message.getStatus() != MessageStatus.DELETED) {
                    if (!this.$isSeekable && !this.$showControls) {
                        ((Function1) this.$argument).invoke(message);
                    } else {
                        this.$callback.invoke(message);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // $isSeekable takes priority here: the text is delivered and $target does not run.
                // With both flags false, only $target runs.
                if (this.$isSeekable) {
                    this.$callback.invoke((String) this.$argument);
                } else if (!this.$showControls) {
                    ((Function0) this.$target).invoke();
                }
                return Unit.INSTANCE;
        }
    }

    public MessageActionDispatcher(boolean isSeekable, Function1 callback, String text, boolean showControls, Function0 onDone) {
        this.actionId = 2;
        this.$isSeekable = isSeekable;
        this.$callback = callback;
        this.$argument = text;
        this.$showControls = showControls;
        this.$target = onDone;
    }

    public MessageActionDispatcher(boolean isSeekable, Function1 callback, boolean showControls, Function0 onDone, MutableState state) {
        this.actionId = 0;
        this.$isSeekable = isSeekable;
        this.$callback = callback;
        this.$showControls = showControls;
        this.$target = onDone;
        this.$argument = state;
    }
}
