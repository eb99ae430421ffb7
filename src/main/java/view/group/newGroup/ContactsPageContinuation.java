/*
 * Coroutine continuation for NewGroupViewModel.addSelectedMembers that keeps the suspended call's
 * state (label, saved members and selected value) between resumptions.
 */
package view.group.newGroup;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactsPageContinuation extends ContinuationImpl {
    public Object result;
    public final NewGroupViewModel viewModel;
    public int label;
    public List members;
    public Object selected;

    public ContactsPageContinuation(NewGroupViewModel newGroupViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = newGroupViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the result and sets label's sign bit, which marks the next addSelectedMembers call
        // as a resumption of this state rather than a fresh call; it then re-enters with a null
        // argument.
        this.result = obj;
        int i = this.label;
        this.label = i | Integer.MIN_VALUE;
        return this.viewModel.addSelectedMembers(null, this);
    }
}
