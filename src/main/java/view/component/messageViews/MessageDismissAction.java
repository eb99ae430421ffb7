/*
 * Runs one of three closing actions over two MutableStates and a callback. Variants 0 and 1 are
 * identical: they send the pending message with the selected save option as an OnMessageSave, then
 * clear the pending message. Variant 2 sets a Boolean state to false and passes the current number
 * state on as a Float.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import app.chat.OnMessageSave;

import chat.messageactions.MessageSaveOption;

import dataModel.Message;

public final class MessageDismissAction implements kotlin.jvm.functions.Function0 {
    // Selects which action invoke() performs
    public final int variant;
    public final MutableState $pending;
    public final MutableState $valueState;
    public final kotlin.jvm.functions.Function1 $onResult;

    /**
     * The three-argument constructor always builds variant 2; here $pending holds a Boolean and
     * $valueState holds a Number.
     */
    public MessageDismissAction(kotlin.jvm.functions.Function1 onResult, MutableState pending, MutableState valueState) {
        this.variant = 2;
        this.$onResult = onResult;
        this.$pending = pending;
        this.$valueState = valueState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Message value = (Message) this.$pending.getValue();
                // With no pending message the callback is skipped but the state is still cleared,
                // so running the action twice sends at most once.
                if (value != null) {
                    this.$onResult.invoke(new OnMessageSave(value, (MessageSaveOption) this.$valueState.getValue(), false));
                }
                this.$pending.setValue(null);
                break;
            case 1:
                Message value2 = (Message) this.$pending.getValue();
                if (value2 != null) {
                    this.$onResult.invoke(new OnMessageSave(value2, (MessageSaveOption) this.$valueState.getValue(), false));
                }
                this.$pending.setValue(null);
                break;
            default:
                this.$pending.setValue(Boolean.FALSE);
                // The value goes through floatValue, so an Integer 3 in the state arrives at the
                // callback as 3.0f.
                this.$onResult.invoke(Float.valueOf(((Number) this.$valueState.getValue()).floatValue()));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Constructor for variants 0 and 1, where $pending holds a nullable Message and $valueState a
     * MessageSaveOption.
     */
    public MessageDismissAction(MutableState pending, kotlin.jvm.functions.Function1 onResult, MutableState value, int r) {
        this.variant = r;
        this.$pending = pending;
        this.$onResult = onResult;
        this.$valueState = value;
    }
}
