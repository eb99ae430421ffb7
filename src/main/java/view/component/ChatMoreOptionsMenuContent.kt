/*
 * Builds the items of a chat's overflow menu inside a column scope. Pin, mute and report always
 * appear, while the copy, member and close entries are added only when isLocked is false. Every
 * item's click first sets menuState to false and then runs its own callback, so the menu is marked
 * closed before the action starts. Thin dividers in dividerColor separate the items, and each
 * divider is placed before its item, so no divider ends the list. Click wrappers are remembered
 * per callback, so a new lambda is built only when that callback changes, or when isAdmin changes
 * for the member entry.
 */
package view.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.util.compat.CompatHelpers
import app.lazy.LazyFactory
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import strings.ExtraStrings

class ChatMoreOptionsMenuContent(
    val textColor: Color,
    val onPinClick: () -> Unit,
    val dividerColor: Color,
    val onMuteClick: () -> Unit,
    val isLocked: Boolean,
    val onCopyClick: () -> Unit,
    val isAdmin: Boolean,
    val onLeaveClick: () -> Unit,
    val onAddMemberClick: () -> Unit,
    val onReportClick: () -> Unit,
    val backgroundColor: Color,
    val onCloseClick: () -> Unit,
    val menuState: MutableState<Boolean>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        ChatMoreMenuItem(
            text = CompatHelpers.getComposeStringResource(StringKeys.pinLabel.value),
            icon = ChatResources.pinIcon.value,
            textColor = textColor,
            onClick = remember(onPinClick) {
                {
                    // Closing first means the callback already sees menuState as false.
                    menuState.value = false; onPinClick()
                }
            })
        HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
        ChatMoreMenuItem(
            text = CompatHelpers.getComposeStringResource(StringKeys.muteLabel.value),
            icon = ChatResources.muteIcon.value,
            textColor = textColor,
            onClick = remember(onMuteClick) {
                {
                    menuState.value = false; onMuteClick()
                }
            })
        // A locked chat skips both the copy and member entries together with their dividers.
        if (!isLocked) {
            HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
            ChatMoreMenuItem(
                text = CompatHelpers.getComposeStringResource(StringKeys.copyLabel.value),
                icon = LazyFactory.copyIcon(),
                textColor = textColor,
                onClick = remember(onCopyClick) {
                    {
                        menuState.value = false; onCopyClick()
                    }
                })
            HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
            // One row serves two roles: admins get the leave label and everyone else gets the
            // add-member label, with the same icon for both.
            ChatMoreMenuItem(
                text = if (isAdmin) {
                    CompatHelpers.getComposeStringResource(ExtraStrings.leaveLabel())
                } else {
                    CompatHelpers.getComposeStringResource(StringKeys.addMemberLabel.value)
                },
                icon = LazyFactory.memberIcon(),
                textColor = textColor,
                onClick = remember(isAdmin, onLeaveClick, onAddMemberClick) {
                    {
                        menuState.value = false
                        if (isAdmin) onLeaveClick() else onAddMemberClick()
                    }
                }
            )
        }
        HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
        ChatMoreMenuItem(
            text = CompatHelpers.getComposeStringResource(StringKeys.reportLabel.value),
            icon = ChatResources.reportIcon.value,
            textColor = textColor,
            onClick = remember(onReportClick) {
                {
                    menuState.value = false; onReportClick()
                }
            })
        // The close entry is also hidden when locked, so a locked chat shows exactly three items:
        // pin, mute and report.
        if (!isLocked) {
            HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
            // Unlike the other entries, both the text and the icon tint here use backgroundColor.
            ChatMoreMenuItem(
                text = CompatHelpers.getComposeStringResource(StringKeys.closeLabel.value),
                icon = LazyFactory.closeIcon(),
                textColor = backgroundColor,
                onClick = remember(onCloseClick) {
                    {
                        menuState.value = false; onCloseClick()
                    }
                },
                iconTint = backgroundColor
            )
        }
    }
}
