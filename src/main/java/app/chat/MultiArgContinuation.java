/*
 * Suspension frame for ChatPageViewModel.navigateWithUnread. A list and two strings survive
 * suspension in L$0, L$1 and L$2. On resume the result is saved, label gets its sign bit and
 * navigateWithUnread is re-entered with this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class MultiArgContinuation extends ContinuationImpl {
    public int label;
    public List L$0;
    public String L$1;
    public String L$2;
    public Object result;
    public final ChatPageViewModel viewModel;

    public MultiArgContinuation(ChatPageViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.navigateWithUnread(this.viewModel, null, null, null, this);
    }
}
