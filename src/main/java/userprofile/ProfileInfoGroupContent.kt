/*
 * Renders two info rows that send clicks to onEdit with different codes. Only when showExtras is
 * set does it add a divider and a chat-lock toggle that reflects state.isChatLocked.
 */
package userprofile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.contacts.ChatListsSpacer
import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources

class ProfileInfoGroupContent(
    val onEdit: (Any?) -> Unit,
    val showExtras: Boolean,
    val state: UserProfileState,
    val onDelete: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        UserProfilePageKt.SettingsItem(ChatLockStrings.firstInfoTitle.value, null, ChatResources.firstInfoIcon.value, remember(onEdit) { ProfileClickAction(onEdit, 12) }, 0L, false, null)
        ChatListsSpacer.Divider(null, 0L, 0.0f, false)
        UserProfilePageKt.SettingsItem(ChatLockStrings.secondInfoTitle.value, null, ChatResources.secondInfoIcon.value, remember(onEdit) { ProfileClickAction(onEdit, 13) }, 0L, false, null)
        // The divider is inside the condition, so no trailing divider is drawn when the toggle is
        // hidden.
        if (showExtras) {
            ChatListsSpacer.Divider(null, 0L, 0.0f, false)
            // onDelete is passed to the toggle as it is, unlike the remembered wrappers used for
            // the rows above.
            UserProfilePageKt.NotificationSettingsItem(ChatLockStrings.chatLockTitle.value, ChatResources.chatLockIcon.value, state.isChatLocked, onDelete, ChatLockStrings.chatLockDescription.value, false, null)
        }
    }
}
