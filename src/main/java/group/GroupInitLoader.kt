/*
 * Sets up the group settings screen's first state by resolving three resource strings (the group
 * name placeholder, a description placeholder and the tap-to-edit label) and pushing them into the
 * view model in one update.
 */
package group

import app.util.ComparisonUtils
import app.chat.resources.ChatLockStrings
import app.core.AppUtils

internal suspend fun GroupSettingsViewModel.initialize() {
    val groupNamePlaceholder = AppUtils.resolveResourceString(ChatLockStrings.groupNamePlaceholder.value)
    val descriptionPlaceholder = AppUtils.resolveResourceString(ComparisonUtils.comparisonString())
    val tapToEditLabel = AppUtils.resolveResourceString(ChatLockStrings.tapToEditLabel.value)

    updateState(
        ChatActionArchived(
            groupNamePlaceholder,
            descriptionPlaceholder,
            tapToEditLabel,
            0
        )
    )
}
