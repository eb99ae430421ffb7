/*
 * Changes the chat composer's UI state in one step per variant. Each invoke writes one or two of
 * ChatComposerState's observable values, such as the picker, menu, camera, dialog, options, drag
 * and search flags, or clears a held message or album, and then returns Unit. All variants act on
 * the captured ChatComposerState, so instances built from the same state change the same values.
 * Any variant above 20 falls to the default branch, which does the same as variant 20.
 */
package app.chat;

import androidx.compose.runtime.MutableState;

import java.util.List;

import app.chat.camera.CaptureMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    // Selects which lambda body this shared class runs.
    public final int variant;
    public final ChatComposerState $composerState;

    public StateResetAction(ChatComposerState chatComposerState, int variant) {
        this.variant = variant;
        this.$composerState = chatComposerState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$composerState.pendingMessage.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.$composerState.isPickerVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.$composerState.highlightedMessage.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.$composerState.isMenuExpanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                // Clears the chosen album and ends search together, undoing what GalleryOpenAction
                // sets, but the selected folder is left as it was.
                this.$composerState.selectedAlbum.setValue(null);
                this.$composerState.isSearchActive.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // Capture mode is written before the camera is shown, so by the time
                // isCameraVisible turns true the mode is already Photo; variant 8 does the same
                // with Video.
                this.$composerState.captureMode.setValue(CaptureMode.Photo);
                this.$composerState.isCameraVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6: {
                MutableState isPickerVisible = this.$composerState.isPickerVisible;
                // Flips the picker flag from its current value: true becomes false and false
                // becomes true.
                isPickerVisible.setValue(!(Boolean) isPickerVisible.getValue());
                return Unit.INSTANCE;
            }
            case 7:
                this.$composerState.isMenuExpanded.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.$composerState.captureMode.setValue(CaptureMode.Video);
                this.$composerState.isCameraVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.$composerState.isOptionsVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.$composerState.isDragging.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.$composerState.isSearchActive.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.$composerState.isDragging.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.$composerState.isDialogVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                // Variants 14 and 17 both hide the camera and change nothing else.
                this.$composerState.isCameraVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.$composerState.isDialogVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.$composerState.previewMessage.setValue(null);
                return Unit.INSTANCE;
            case 17:
                this.$composerState.isCameraVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.$composerState.isOptionsVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                // Closes the picker only when nothing is selected.
                if ((Boolean) this.$composerState.isPickerVisible.getValue() && ((List) this.$composerState.selectedItems.getValue()).isEmpty()) {
                    // Reached only when the picker is open and the selection list is empty; with
                    // two items selected, nothing is written and the picker stays open.
                    this.$composerState.isPickerVisible.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 20:
                this.$composerState.isPickerVisible.setValue(Boolean.FALSE);
                // resetSortAndView runs only after the picker is hidden, so in variant 20 and the
                // default branch the reset always follows the close.
                this.$composerState.resetSortAndView();
                return Unit.INSTANCE;
            default:
                this.$composerState.isPickerVisible.setValue(Boolean.FALSE);
                this.$composerState.resetSortAndView();
                return Unit.INSTANCE;
        }
    }
}
