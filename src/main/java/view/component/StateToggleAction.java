/*
 * Applies one of three changes to three shared MutableStates, chosen by kind. Kind 0 sets expanded
 * false and loading true, and passes selectedIndex to AttachmentPickerComponents.setStateValue.
 * Kind 1 clears expanded and loading and sets selectedIndex to null. Other kinds flip
 * selectedIndex between 0 and 1, but only while expanded and loading are both false.
 */
package view.component;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
    public final int kind;
    public final MutableState expanded;
    public final MutableState loading;
    public final MutableState selectedIndex;

    public StateToggleAction(MutableState expanded, MutableState loading, MutableState selectedIndex, int kind) {
        this.kind = kind;
        this.expanded = expanded;
        this.loading = loading;
        this.selectedIndex = selectedIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState<Boolean> expandedState = this.expanded;
                Boolean hidden = Boolean.FALSE;
                expandedState.setValue(hidden);
                MutableState<Boolean> loadingState = this.loading;
                Boolean shown = Boolean.TRUE;
                loadingState.setValue(shown);
                AttachmentPickerComponents.setStateValue(this.selectedIndex, true);
                break;
            case 1:
                this.expanded.setValue(Boolean.FALSE);
                this.loading.setValue(Boolean.FALSE);
                this.selectedIndex.setValue(null);
                break;
            default:
                if (((Boolean) this.expanded.getValue()).booleanValue()) {
                    break;
                }
                if (((Boolean) this.loading.getValue()).booleanValue()) {
                    break;
                }
                MutableState indexState = this.selectedIndex;
                // A stored 1 becomes 0 and any other number becomes 1, so 0 becomes 1 and 3 also
                // becomes 1.
                indexState.setValue(Integer.valueOf(((Number) indexState.getValue()).intValue() == 1 ? 0 : 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
