/*
 * Continuation for GroupMembersViewModel.openGroupChat; four string slots keep values across
 * suspensions and the method is called again when resumed.
 */
package app.group.members;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NameUpdateContinuation extends ContinuationImpl {
    /**
     * L$0 to L$3 hold openGroupChat's string locals while it is suspended.
     */
    public String L$0;
    public String L$1;
    public String L$2;
    public int label;
    public String L$3;
    public Object value;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public NameUpdateContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting label's sign bit tells openGroupChat this is a resume, so it uses this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.openGroupChat(this);
    }
}
