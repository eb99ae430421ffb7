/*
 * Continuation for GroupMembersViewModel.saveGroupName; L$0 keeps a string across the suspension
 * and the call is repeated on resume.
 */
package app.group.members;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchNameContinuation extends ContinuationImpl {
    public String L$0;
    public int label;
    public Object value;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public FetchNameContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting label's sign bit marks a resume so saveGroupName continues from its saved step
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.saveGroupName(this.this$0, this);
    }
}
