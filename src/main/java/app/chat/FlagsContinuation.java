/*
 * Suspension frame for the view model's markMessagesRead that keeps a Set in L$0 and a boolean in
 * Z$0 across suspension. On resume it stores the result, flags label and re-enters
 * markMessagesRead with itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class FlagsContinuation extends ContinuationImpl {
    public Set L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public FlagsContinuation(ChatPageViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.markMessagesRead(null, false, this);
    }
}
