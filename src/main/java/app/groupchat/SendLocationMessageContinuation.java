/*
 * Resume record for GroupChatViewModel.sendLocationMessage that keeps latitude, longitude and a
 * saved state across suspensions. On resume it stores the value, sets label's sign bit and
 * re-enters sendLocationMessage with itself.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendLocationMessageContinuation extends ContinuationImpl {
    public int label;
    public Object savedState;
    public Object result;
    public double latitude;
    public double longitude;
    public final GroupChatViewModel viewModel;

    public SendLocationMessageContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return GroupChatViewModel.sendLocationMessage(this.viewModel, 0.0d, 0.0d, null, this);
    }
}
