/*
 * Continuation for GroupMembersViewModel.loadGroupInfo; it keeps a GroupMemberPermissions and two
 * strings across a suspension and calls that function again when resumed.
 */
package app.group.members;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import view.group.GroupMemberPermissions;

public final class SettingsContinuation extends ContinuationImpl {
    public String L$1;
    public int label;
    public String L$2;
    /**
     * Saved permissions value that loadGroupInfo needs after resuming; L$1 and L$2 keep two
     * strings alongside it.
     */
    public GroupMemberPermissions L$0;
    public Object value;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public SettingsContinuation(GroupMembersViewModel groupMembersViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on label marks a resume, so loadGroupInfo carries on with this object and
        // its saved fields.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.loadGroupInfo(this.this$0, null, this);
    }
}
