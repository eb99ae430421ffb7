/*
 * Short screen callbacks that each write one or two fields of a shared ChatScreenState, with the
 * int fixed at construction choosing which. The fields are holders such as MutableState, so a
 * Compose screen reading them recomposes after the write; every branch returns Unit. Most branches
 * set a single flag or clear a value, and several come in open and close pairs, such as 5 and 9
 * for selection mode or 19 and 7 for the menu.
 */
package chat2;

import androidx.compose.runtime.MutableState;
import app.camera.review.PhotoMediaType;

public final class ChatActionCallback implements kotlin.jvm.functions.Function0 {
    /**
     * Any value outside 0 to 19 falls to the default branch, which does the same as case 18.
     */
    public final int switching_field;
    public final ChatScreenState f$0;

    public ChatActionCallback(ChatScreenState chatScreenState, int i) {
        this.switching_field = i;
        this.f$0 = chatScreenState;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                ChatScreenState chatScreenState = this.f$0;
                // Undoes what OpenMediaSourceAction sets: the selected message is cleared and
                // search is turned off in one call.
                chatScreenState.selectedMessage.setValue(null);
                chatScreenState.isSearching.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 1:
                MutableState mutableState = this.f$0.isRecording;
                // Reads the current Boolean and writes its negation. If the holder ever held null,
                // the unboxing would throw NullPointerException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            case 2:
                this.f$0.isScrolledToBottom.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 3:
                ChatScreenState chatScreenState2 = this.f$0;
                // The media type is written before the sheet is shown, so the sheet never appears
                // with the previous type. Case 4 does the same for video.
                chatScreenState2.mediaType.setValue(PhotoMediaType.Photo);
                chatScreenState2.isSheetVisible.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 4:
                ChatScreenState chatScreenState3 = this.f$0;
                chatScreenState3.mediaType.setValue(PhotoMediaType.Video);
                chatScreenState3.isSheetVisible.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.f$0.isSelectionMode.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.f$0.isDeleteDialogShown.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.f$0.isMenuOpen.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.f$0.isSearching.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.f$0.isSelectionMode.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 10:
                // Cases 10 and 17 both only hide the sheet.
                this.f$0.isSheetVisible.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.f$0.pendingAttachment.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.f$0.isDeleteDialogShown.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.f$0.replyTarget.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.f$0.isRecording.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.f$0.searchQuery.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.f$0.isScrolledToBottom.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.f$0.isSheetVisible.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 18:
                ChatScreenState chatScreenState4 = this.f$0;
                // Recording is stopped before resetPickerState runs; the default branch repeats
                // these two steps.
                chatScreenState4.isRecording.setValue(false);
                chatScreenState4.resetPickerState();
                return kotlin.Unit.INSTANCE;
            case 19:
                this.f$0.isMenuOpen.setValue(true);
                return kotlin.Unit.INSTANCE;
            default:
                ChatScreenState chatScreenState5 = this.f$0;
                chatScreenState5.isRecording.setValue(false);
                chatScreenState5.resetPickerState();
                return kotlin.Unit.INSTANCE;
        }
    }
}
