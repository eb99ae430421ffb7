/*
 * Renders one of three groups of profile settings rows into a column, chosen by kind. Every row
 * sends its clicks to the same onClick callback, wrapped in a small action object that carries a
 * code. Kind 0 shows the display name and the shared groups. Kind 1 shows a block row and two rows
 * in the error colour. Any other kind shows a profile action and a toggle for muting
 * notifications.
 */
package userprofile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.contacts.ChatListsSpacer
import handlers.StateCallbackAction
import app.util.ComparisonUtils
import sharedmedia.ActionMapper
import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources
import app.core.AppUtils

class ProfileSettingsGroupContent(
    val state: UserProfileState,
    val onClick: (Any?) -> Unit,
    val kind: Int = 2,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                // A null display name shows as an empty string. Each wrapper is remembered with
                // onClick as the key, so it is rebuilt only when the callback changes.
                UserProfilePageKt.SettingsItem(ChatLockStrings.displayNameTitle.value, state.displayName ?: "", AppUtils.displayNameIcon(), remember(onClick) { ProfileClickAction(onClick, 9) }, MaterialTheme.colorScheme.primary, false, null)
                ChatListsSpacer.Divider(null, 0L, 0.0f, false)
                UserProfilePageKt.SharedGroupsList(state.sharedGroups, remember(onClick) { ActionMapper(onClick, 9) }, 0, null)
            }
            1 -> {
                val icon = ChatResources.blockIcon.value
                val blocked = state.contact
                // The unblock title appears only for a contact that is known and blocked. A null
                // contact counts as not blocked.
                val str = if (blocked != null && blocked.isBlocked()) ComparisonUtils.unblockTitle() else ComparisonUtils.blockTitle()
                val colorScheme = MaterialTheme.colorScheme
                val error = colorScheme.error
                // This wrapper also uses state as a key because it captures state. Keying on
                // onClick alone would keep an outdated state.
                UserProfilePageKt.SettingsItem(str, null, icon, remember(state, onClick) { StateCallbackAction(onClick, 26, state) }, error, false, null)
                ChatListsSpacer.Divider(null, 0L, 0.0f, false)
                UserProfilePageKt.SettingsItem(ComparisonUtils.dangerActionTitle(), null, AppUtils.dangerActionIcon(), remember(onClick) { ProfileClickAction(onClick, 10) }, error, false, null)
                ChatListsSpacer.Divider(null, 0L, 0.0f, false)
                UserProfilePageKt.SettingsItem(ChatLockStrings.secondDangerActionTitle.value, null, AppUtils.secondDangerActionIcon(), remember(onClick) { ProfileClickAction(onClick, 11) }, error, false, null)
            }
            else -> {
                // Kind defaults to 2, so leaving kind out lands in this branch.
                UserProfilePageKt.SettingsItem(ChatLockStrings.profileActionTitle.value, null, ChatResources.profileActionIcon.value, remember(onClick) { ProfileClickAction(onClick, 14) }, 0L, false, null)
                ChatListsSpacer.Divider(null, 0L, 0.0f, false)
                UserProfilePageKt.NotificationSettingsItem(ChatLockStrings.muteNotificationsTitle.value, ChatResources.muteNotificationsIcon.value, state.isNotificationsMuted, remember(onClick) { ActionMapper(onClick, 10) }, null, false, null)
            }
        }
    }
}
