/*
 * Resume point for updateGroupInfo, keeping two Strings and an untyped value across a suspension
 * together with state and result.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.updateGroupInfo]. */
public final class TwoStringContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public String text2;
    public int state;
    public String text1;
    public Object value;
    public Object result;

    public TwoStringContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        GroupInfoViewModel owner = this.owner;
        // The sign bit is set only after result holds the resumed value, so both are in place when
        // updateGroupInfo is re-entered.
        this.state |= 0x80000000;
        return GroupInfoViewModel.updateGroupInfo(owner, this);
    }
}
