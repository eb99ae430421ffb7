/*
 * Carries a suspended openGroupChat call: state, result and four String slots, text1 to text4, for
 * values kept while it is suspended.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.openGroupChat]. */
public final class StringStateContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public int state;
    public Object result;
    public String text1;
    public String text2;
    public String text3;
    public String text4;

    public StringStateContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit before re-entering lets openGroupChat tell a resumption from a
        // fresh call.
        this.state |= 0x80000000;
        return this.owner.openGroupChat(this);
    }
}
