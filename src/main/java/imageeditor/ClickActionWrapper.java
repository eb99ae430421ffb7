/*
 * Click handler that pairs one action with one MutableState and, depending on kind, either guards
 * the action on the state or updates the state before running it. Kinds 0 to 3 run the action only
 * while the state is false, and 4 to 7 set it true first. Kinds 8 to 11, 23 to 28 and any larger
 * kind set it false first. Kinds 12 to 16 clear it through HomePageKt.setFlagState, 17 sets it to
 * null, and 18 to 22 pass both to ChatTopAppBarKt.dismissMenu. The two constructors differ only in
 * parameter order.
 */
package imageeditor;

import androidx.compose.runtime.MutableState;

import java.util.List;

import view.HomePageKt;
import view.component.ChatTopAppBarKt;
import view.component.GroupChatTopAppBar;
import view.component.LinkDeviceEnterTransition;

public final class ClickActionWrapper implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final MutableState state;

    public ClickActionWrapper(kotlin.jvm.functions.Function0 action, MutableState stateToSet, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = stateToSet;
    }

    public ClickActionWrapper(MutableState stateToSet, kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.state = stateToSet;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function0 function0 = this.action;
        MutableState state = this.state;
        switch (this.kind) {
            case 0:
                // For the guard kinds the state must hold a Boolean, because a null value fails on
                // unboxing; while the state is true a click does nothing.
                if (!((Boolean) state.getValue()).booleanValue()) {
                    function0.invoke();
                }
                return unit;
            case 1:
                if (!((Boolean) state.getValue()).booleanValue()) {
                    function0.invoke();
                }
                return unit;
            case 2:
                List items = DraftEditorKt.items;
                if (!((Boolean) state.getValue()).booleanValue()) {
                    function0.invoke();
                }
                return unit;
            case 3:
                List items2 = DraftEditorKt.items;
                if (!((Boolean) state.getValue()).booleanValue()) {
                    function0.invoke();
                }
                return unit;
            case 4:
                // The state is written before the action runs, so the action and anything it
                // triggers already see true.
                state.setValue(Boolean.TRUE);
                function0.invoke();
                return unit;
            case 5:
                state.setValue(Boolean.TRUE);
                function0.invoke();
                return unit;
            case 6:
                state.setValue(Boolean.TRUE);
                function0.invoke();
                return unit;
            case 7:
                state.setValue(Boolean.TRUE);
                function0.invoke();
                return unit;
            case 8:
                // Same order with false: the flag is cleared before the action runs, so the action
                // observes the cleared state.
                state.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 9:
                state.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 10:
                state.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 11:
                state.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 12:
                // The flag is cleared through HomePageKt.setFlagState instead of setValue, and the
                // action runs afterwards.
                HomePageKt.setFlagState(state, false);
                function0.invoke();
                return unit;
            case 13:
                HomePageKt.setFlagState(state, false);
                function0.invoke();
                return unit;
            case 14:
                HomePageKt.setFlagState(state, false);
                function0.invoke();
                return unit;
            case 15:
                HomePageKt.setFlagState(state, false);
                function0.invoke();
                return unit;
            case 16:
                HomePageKt.setFlagState(state, false);
                function0.invoke();
                return unit;
            case 17:
                // Null instead of a Boolean, so this state is cleared before the action runs; a
                // state that can hold null cannot also serve the guard kinds without failing on
                // unboxing.
                state.setValue(null);
                function0.invoke();
                return unit;
            case 18:
                // Both the state and the action go to ChatTopAppBarKt.dismissMenu; this branch
                // writes no state and calls no action itself.
                ChatTopAppBarKt.dismissMenu(state, function0);
                return unit;
            case 19:
                ChatTopAppBarKt.dismissMenu(state, function0);
                return unit;
            case 20:
                ChatTopAppBarKt.dismissMenu(state, function0);
                return unit;
            case 21:
                ChatTopAppBarKt.dismissMenu(state, function0);
                return unit;
            case 22:
                ChatTopAppBarKt.dismissMenu(state, function0);
                return unit;
            case 23:
                float dimension = GroupChatTopAppBar.baseDimension;
                // Same behaviour as kinds 8 to 11: the flag is cleared, then the action runs.
                state.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 24:
                float dimension2 = GroupChatTopAppBar.baseDimension;
                state.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 25:
                float dimension3 = GroupChatTopAppBar.baseDimension;
                state.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 26:
                float dimension4 = LinkDeviceEnterTransition.baseDimension;
                state.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 27:
                float dimension5 = LinkDeviceEnterTransition.baseDimension;
                state.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 28:
                state.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            default:
                // Any kind above 28 also clears the flag and runs the action, so an out-of-range
                // kind still runs the action.
                state.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
        }
    }
}
