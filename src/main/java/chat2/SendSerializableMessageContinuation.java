/*
 * Suspended frame for the static sendSerializableMessage. It saves a Serializable in L$0 and a
 * view model in L$1 across suspension and re-enters the method with itself.
 */
package chat2;

import java.io.Serializable;

public final class SendSerializableMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Serializable L$0;
    public ChatPageViewModel L$1;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public SendSerializableMessageContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the re-entry as a resume by setting the top bit.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.sendSerializableMessage(this.this$0, null, this);
    }
}
