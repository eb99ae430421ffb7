/*
 * Wraps one deferred action behind a Function0. kind chooses which of several unrelated targets
 * receives the stored flag when the action runs. The target is held as Object and cast only inside
 * invoke, so kind and target type must be chosen together or the cast fails.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.Fragment;

import app.call.handlers.SelectionHandler;
import app.call.handlers.SelectionMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import org.koin.androidx.scope.FragmentExtKt;

import userprofile.LockChangedAction;
import userprofile.UserProfileViewModel;

import view.group.info.ChatLockChanged;
import view.group.info.GroupInfoViewModel;

public final class DeferredAction implements Function0 {
    public final int kind;

    public final Object target;

    public final boolean flag;

    public DeferredAction(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Writes true only when flag is set and the state is currently false. It never
                // clears the state, and it skips a write that would change nothing.
                if (this.flag && !((Boolean) ((MutableState) this.target).getValue()).booleanValue()) {
                    ((MutableState) this.target).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;

            case 1:
                ((GroupInfoViewModel) this.target).onEvent(new ChatLockChanged(this.flag));
                return Unit.INSTANCE;

            case 2:
                if (this.flag) {
                    ((SelectionHandler) this.target).select(SelectionMarker.INSTANCE);
                }
                return Unit.INSTANCE;

            case 3:
                // This is the only branch that returns the callee's result instead of Unit.
                return FragmentExtKt.createFragmentScope(
                    (Fragment) this.target,
                    this.flag
                );

            // Every kind other than 0 to 3 lands here, so an unexpected kind ends in a cast of the
            // target to UserProfileViewModel.
            default:
                ((UserProfileViewModel) this.target).onEvent(new LockChangedAction(this.flag));
                return Unit.INSTANCE;
        }
    }

    /**
     * Differs from the first constructor only in argument order and stores the same three fields.
     */
    public DeferredAction(boolean flag, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }
}
