/*
 * Wraps a one-argument callback and a message as a no-argument function; the variant decides what
 * is passed to the callback, and invoke always returns Unit.
 */
package app.chat2;

import dataModel.Message;

import kotlin.Unit;

public final class MessageActionLambda implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final kotlin.jvm.functions.Function1 action;
    public final Message message;



    public MessageActionLambda(kotlin.jvm.functions.Function1 function1, Message message, int i) {
        this.variant = i;
        this.action = function1;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Variant 0 passes a DownloadError built from the message; every other variant, 1
        // included, passes the message itself.
        switch (this.variant) {
            case 0:
                DownloadError downloadError = new DownloadError(message);
                action.invoke(downloadError);

                return Unit.INSTANCE;
            case 1:
                action.invoke(message);

                return Unit.INSTANCE;
            default:
                action.invoke(message);

                return Unit.INSTANCE;
        }
    }
}
