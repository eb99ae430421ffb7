/*
 * Acts as a decoration for the caption field. Given the current caption, it draws a single-line
 * placeholder at half opacity, cut off with an ellipsis, only while the caption is empty. It then
 * draws the inner field supplied by the caller.
 */
package view.shareMedia

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.chat.resources.ChatLockStrings
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTexts

internal class ShareMediaBottomPanelTextField(
    private val text: String
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // Placeholder shown while the caption is empty
        if (text.isEmpty()) {
            CustomTexts.customStringText(
                text = stringResource(ChatLockStrings.hintResource),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Called in every case, so the editable field is always present whether or not the
        // placeholder shows.
        innerTextField()
    }
}
