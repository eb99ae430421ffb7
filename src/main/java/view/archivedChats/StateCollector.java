/*
 * A FlowCollector that writes an int into a MutableState for each emitted value, without
 * suspending. With kind 0 it expects ShowDeleteConfirmationDialog values and stores their
 * chatCount; any other kind expects a Number and stores its int value. Each emit returns Unit.
 */
package view.archivedChats;

import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import view.component.messageViews.PhotoViewerComposables;

public final class StateCollector implements FlowCollector {

    public final MutableState state;

    /**
     * Picks the branch in emit; set once from the constructor's second argument.
     */
    public final int kind;

    public StateCollector(MutableState state, int valueToSet) {
        kind = valueToSet;

        this.state = state;
    }

    @Override
    public final Object emit(Object object, Continuation continuation2) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ShowDeleteConfirmationDialog dialog = (ShowDeleteConfirmationDialog) object;
                if (!(dialog instanceof ShowDeleteConfirmationDialog)) {
                    throw new NoWhenBranchMatchedException();
                }
                int selectedCount = dialog.chatCount;
                this.state.setValue(selectedCount);
                return unit;
            default:
                // Non-integral numbers are truncated by intValue, so 2.7 is stored as 2.
                int value = ((Number) object).intValue();
                float defaultScale = PhotoViewerComposables.defaultScale;
                this.state.setValue(value);
                return unit;
        }
    }
}
