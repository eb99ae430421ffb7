/*
 * Holds title and v_messages for the view model's unpinMessageIfPresent across suspensions. Here
 * the flag word is v_property rather than v_flags: invokeSuspend saves the value in result, sets
 * the flag's sign bit, then re-enters unpinMessageIfPresent with a null argument.
 */
package chat2;

import java.util.ArrayList;

public final class UnpinMessageIfPresentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public String title;
    public final ChatPageViewModel this$0;
    public ArrayList v_messages;
    public int v_property;

    public UnpinMessageIfPresentContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_property |= Integer.MIN_VALUE;
        return this.this$0.unpinMessageIfPresent(null, this);
    }
}
