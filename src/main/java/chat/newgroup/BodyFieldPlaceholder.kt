/*
 * Supplies the decoration lambda for a body text field, drawing a dimmed bodyLarge hint behind the
 * inner text field in a full-width top-start Box.
 */
package chat.newgroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import view.component.CustomTexts
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.subject_optional

class BodyFieldPlaceholder(val text: String?, val placeholder: String?) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The placeholder argument only gates the hint, because the shown text always comes
            // from the subject_optional resource, so its value is never displayed.
            if ((text.isNullOrBlank()) && placeholder != null) {
                CustomTexts.customStringText(
                    text = stringResource(Res.string.subject_optional),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // Drawn last and unconditionally so the field stays editable and renders above the
            // hint.
            innerTextField()
        }
    }
}
