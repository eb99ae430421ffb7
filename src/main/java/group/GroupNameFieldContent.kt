/*
 * Decoration box for the group name text field, drawing a dimmed placeholder beneath the editable
 * content while the name is blank.
 */
package group

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.resources.ChatLockStrings
import app.core.AppUtils
import view.component.CustomTexts

class GroupNameFieldContent (
    private val groupName: String
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Whitespace-only names also count as blank, so the placeholder stays visible for
            // them.
            if (groupName.isBlank()) {
                CustomTexts.customStringText(
                    text = AppUtils.stringResource(ChatLockStrings.groupNamePlaceholder),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // Drawn after the placeholder, so the editable text sits on top of it in the same
            // top-start box.
            innerTextField()
        }
    }
}
