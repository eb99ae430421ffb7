/*
 * Acts as a no-argument callback whose behaviour is chosen by an integer variant fixed at
 * construction. Variants 0 and 1 take the pending Message from one state holder, wrap it with the
 * ChatDestination held in the other state into an OnMessageSave, pass it to onResult, and then
 * clear the pending state. Any other variant sets the first state to false and reports the second
 * state's number as a Float. The three-argument constructor always selects variant 2.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.messaging3.ChatDestination;
import chat2.OnMessageSave;
import dataModel.Message;

public final class MessageActionHandler implements Function0 {
    public final int variant;
    public final Function1 onResult;
    /**
     * Holds a Message for variants 0 and 1 and a Boolean flag for the other variants.
     */
    public final MutableState pendingMessage;
    /**
     * Holds a ChatDestination for variants 0 and 1 and a Number for the others. A value of any
     * other type makes the casts in invoke throw ClassCastException.
     */
    public final MutableState progressState;

    public MessageActionHandler(Function1 onResult, MutableState pendingMessage, MutableState progressState) {
        this.variant = 2;
        this.onResult = onResult;
        this.pendingMessage = pendingMessage;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                MutableState pendingMessage = this.pendingMessage;
                Message value = (Message) pendingMessage.getValue();
                if (value != null) {
                    OnMessageSave onMessageSave = new OnMessageSave(value, (ChatDestination) progressState.getValue(), false);
                    onResult.invoke(onMessageSave);
                }
                // The state is cleared even when it was already null. Each call therefore leaves
                // nothing pending, and a repeated call with no new message sends nothing.
                pendingMessage.setValue(null);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState pendingMessage = this.pendingMessage;
                Message value = (Message) pendingMessage.getValue();
                if (value != null) {
                    OnMessageSave onMessageSave = new OnMessageSave(value, (ChatDestination) progressState.getValue(), false);
                    onResult.invoke(onMessageSave);
                }
                pendingMessage.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                this.pendingMessage.setValue(Boolean.FALSE);
                // The first state has already been reset to false before the callback runs. A
                // stored 0.75 is delivered as 0.75f, and a null value fails on the cast to Number.
                Float value = ((Number) progressState.getValue()).floatValue();
                onResult.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }

    public MessageActionHandler(MutableState pendingMessage, Function1 onResult, MutableState progressState, int variant) {
        this.variant = variant;
        this.pendingMessage = pendingMessage;
        this.onResult = onResult;
        this.progressState = progressState;
    }
}
