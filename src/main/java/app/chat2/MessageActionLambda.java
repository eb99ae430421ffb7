package app.chat2;

import dataModel.Message;

import app.annotations.E_2;

/**
 * Zero-argument callback for the captured message. Variant 0 wraps the message in a DownloadError
 * before passing it to action; other variants pass the message itself.
 */
public final class MessageActionLambda implements B5.a_2 {

    public final int variant;
    public final B5.l action;
    public final Message message;



    public MessageActionLambda(B5.l function1, Message message, int i) {
        this.variant = i;
        this.action = function1;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                DownloadError downloadError = new DownloadError(message);
                action.invoke(downloadError);

                return E_2.a;
            case 1:
                action.invoke(message);

                return E_2.a;
            default:
                action.invoke(message);

                return E_2.a;
        }
    }
}
