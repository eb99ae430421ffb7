/*
 * Zero-argument action that mutates GroupChatScreenState, with kind choosing which change to make.
 * Most kinds set a single flag or clear a single value. A few update two fields in a fixed order,
 * and two kinds toggle or conditionally reset selection mode. The same instance always performs
 * the same change, because kind and state are final.
 */
package app.groupchat;

import androidx.compose.runtime.MutableState;
import app.chat.camera.MediaType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class StateResetAction implements Function0 {
    public final int kind;
    public final GroupChatScreenState state;

    public StateResetAction(GroupChatScreenState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        GroupChatScreenState state = this.state;
        switch (this.kind) {
            case 0: {
                MutableState isSelecting = state.isSelecting;
                // Flips the flag by reading its current value, so each call toggles. This assumes
                // the state already holds a Boolean.
                isSelecting.setValue(!(Boolean) isSelecting.getValue());
                return unit;
            }
            case 1:
                state.showOptions.setValue(Boolean.TRUE);
                return unit;
            case 2:
                // The media type is written before the picker is shown, so by the time
                // showMediaPicker turns true the type is already Photo.
                state.mediaType.setValue(MediaType.Photo);
                state.showMediaPicker.setValue(Boolean.TRUE);
                return unit;
            case 3:
                // Same as kind 2, except the picker opens with Video selected.
                state.mediaType.setValue(MediaType.Video);
                state.showMediaPicker.setValue(Boolean.TRUE);
                return unit;
            case 4:
                state.showSheet.setValue(Boolean.TRUE);
                return unit;
            case 5:
                state.showSheet.setValue(Boolean.FALSE);
                return unit;
            case 6:
                // Kinds 6 and 14 have the same effect: both only hide the media picker.
                state.showMediaPicker.setValue(Boolean.FALSE);
                return unit;
            case 7:
                state.selectedItem.setValue(null);
                return unit;
            case 8:
                state.pendingAction.setValue(null);
                return unit;
            case 9:
                state.highlighted.setValue(null);
                return unit;
            case 10:
                state.showOptions.setValue(Boolean.FALSE);
                return unit;
            case 11:
                state.showConfirmation.setValue(Boolean.FALSE);
                return unit;
            case 12:
                state.showDialog.setValue(Boolean.FALSE);
                return unit;
            case 13:
                // The target is cleared before the dialog is hidden. Afterwards the dialog is
                // closed and has no target.
                state.dialogTarget.setValue(null);
                state.showDialog.setValue(Boolean.FALSE);
                return unit;
            case 14:
                state.showMediaPicker.setValue(Boolean.FALSE);
                return unit;
            case 15:
                state.showConfirmation.setValue(Boolean.TRUE);
                return unit;
            case 16:
                // Leaves selection mode once nothing is selected any more.
                if ((Boolean) state.isSelecting.getValue() && ((List) state.selectedItems.getValue()).isEmpty()) {
                    state.isSelecting.setValue(Boolean.FALSE);
                }
                return unit;
            case 17:
                // Kind 17 and every unlisted kind both leave selection mode and then clear the
                // selection. Unlike kind 16, this happens whether or not anything was selected.
                state.isSelecting.setValue(Boolean.FALSE);
                state.clearSelection();
                return unit;
            default:
                state.isSelecting.setValue(Boolean.FALSE);
                state.clearSelection();
                return unit;
        }
    }
}
