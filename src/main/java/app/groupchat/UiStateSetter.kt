/*
 * Gives screen callbacks a single Function1 type that stores its argument into one
 * GroupChatUiState field, chosen by variant.
 */
package app.groupchat

import android.net.Uri
import androidx.compose.ui.geometry.Offset
import dataModel.Message

// Writes the received value into the state field chosen by [variant].
internal class UiStateSetter(
    val state: GroupChatUiState,
    val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                state.selectedMedia.value = p1 as SelectedMedia
            }

            1 -> {
                state.replyTo.value = p1 as Message
            }

            2 -> {
                state.pendingAction.value = p1 as PendingAction
            }

            3 -> {
                state.pressOffset.value = p1 as Offset
            }

            else -> {
                // Any variant above 3 takes a URI list and also closes the picker, so choosing
                // media hides it.
                state.selectedUris.value = p1 as List<Uri>
                state.showPicker.value = false
            }

        }
    }
}
