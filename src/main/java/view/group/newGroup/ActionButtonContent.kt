/*
 * Supplies button content in one of two forms chosen by kind: a TextButton that sends
 * EditChatListMembersAction.Save, or a bare label tinted by the enabled state.
 */
package view.group.newGroup

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import view.chatLists.EditChatListMembersAction
import ui.chatlists.TextButtonLabel
import view.component.CustomTexts.customStringText

/**
 * labelOrAction holds the label string for kind 0 and the action callback for kind 1, and invoke
 * casts it to match.
 */
class ActionButtonContent private constructor(
        private val kind: Int,
        private val labelOrAction: Any,
        private val isEnabled: Boolean,
    ) : @Composable (Any) -> Unit {

        constructor(onAction: (EditChatListMembersAction) -> Unit, isEnabled: Boolean) : this(1, onAction, isEnabled)

        constructor(isEnabled: Boolean, label: String) : this(0, label, isEnabled)

        @Composable
        override operator fun invoke(scope: Any) {
            // Any nonzero kind takes the button path.
            if (kind != 0) {
                val onAction = labelOrAction as (EditChatListMembersAction) -> Unit
                TextButton(
                    onClick = { onAction(EditChatListMembersAction.Save) },
                    enabled = isEnabled,
                ) {
                    TextButtonLabel(isEnabled = isEnabled)
                }
            } else {
                customStringText(
                    labelOrAction as String,
                    color = if (isEnabled) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    },
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
